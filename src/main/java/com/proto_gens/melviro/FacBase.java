package com.proto_gens.melviro;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * The message that the Flutter action channels carry, in protobuf wire format: 1 id, 2 name,
 * 3 type, 4 bizType, 5 message (JSON text), 6 hitTimestamp, 7 actionResult.
 */
public final class FacBase {
    private FacBase() {
    }

    public static final class FACBase {
        private long id;
        private String name = "";
        private int type;
        private String bizType = "";
        private String message = "";
        private long hitTimestamp;
        private int actionResult;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getBizType() {
            return bizType;
        }

        public String getMessage() {
            return message;
        }

        public long getHitTimestamp() {
            return hitTimestamp;
        }

        public int getActionResult() {
            return actionResult;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static FACBase parseFrom(byte[] data) throws InvalidProtocolBufferException {
            FACBase m = new FACBase();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                    switch (tag >>> 3) {
                        case 1: m.id = in.readInt64(); break;
                        case 2: m.name = in.readString(); break;
                        case 3: m.type = in.readInt32(); break;
                        case 4: m.bizType = in.readString(); break;
                        case 5: m.message = in.readString(); break;
                        case 6: m.hitTimestamp = in.readInt64(); break;
                        case 7: m.actionResult = in.readInt32(); break;
                        default: in.skipField(tag);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
            return m;
        }

        public byte[] toByteArray() {
            try {
                java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                out.writeInt64(1, id);
                out.writeString(2, name);
                out.writeInt32(3, type);
                out.writeString(4, bizType);
                out.writeString(5, message);
                out.writeInt64(6, hitTimestamp);
                out.writeInt32(7, actionResult);
                out.flush();
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        public static final class Builder {
            private final FACBase m = new FACBase();

            public Builder setId(long id) {
                m.id = id;
                return this;
            }

            public Builder setName(String name) {
                m.name = name;
                return this;
            }

            public Builder setType(int type) {
                m.type = type;
                return this;
            }

            public Builder setBizType(String bizType) {
                m.bizType = bizType;
                return this;
            }

            public Builder setMessage(String message) {
                m.message = message;
                return this;
            }

            public Builder setHitTimestamp(long hitTimestamp) {
                m.hitTimestamp = hitTimestamp;
                return this;
            }

            public Builder setActionResult(int actionResult) {
                m.actionResult = actionResult;
                return this;
            }

            public FACBase build() {
                return m;
            }
        }
    }
}
