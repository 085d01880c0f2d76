package com.dradenor.net.v2;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.net.model.v1.common.InputConfigHelper;

/** A request with the type its answer is read into. */
public class InputExtra {
    private final InputBase input;
    private final Class<?> deserializeClass;

    public InputExtra(InputBase input, Class<?> deserializeClass) {
        this.input = input;
        this.deserializeClass = deserializeClass;
    }

    public InputBase getInput() {
        return input;
    }

    /** The result type; Object when the request names none. */
    public Class<?> getDeserializeClassOrEmptyClass() {
        return deserializeClass == null ? Object.class : deserializeClass;
    }

    public InputConfigHelper getConfigHelper() {
        return input.getConfigHelper();
    }
}
