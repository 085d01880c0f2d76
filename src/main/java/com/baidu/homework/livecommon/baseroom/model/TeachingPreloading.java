package com.baidu.homework.livecommon.baseroom.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's preloaded data of one lesson: the AI companion's config (a JSON text, parsed on
 * demand) and its resources.
 */
public class TeachingPreloading {
    public AIAccompany AIAccompany = new AIAccompany();
    /** The lesson's coin (its name, e.g. "学分"; empty where the lesson names none). */
    public Currency currency = new Currency();

    public static class Currency {
        public String currencyName = "";
    }

    public static class AIAccompany {
        public Config config = new Config();
        public AIResource resource;

        /** The companion's config as the server sends it: a JSON text. */
        public static class Config {
            public String data;

            public ConfigData parseData() {
                ConfigData parsed = new Gson().fromJson(data, ConfigData.class);
                return parsed != null ? parsed : new ConfigData();
            }
        }

        /** The companion's downloaded resources. */
        public static class AIResource {
            /** The Lottie (URL) of the companion on the reward-target page. */
            public String goal;
        }

        /** Before class (pre) and in class (inclass) settings; valid 1 turns a part on. */
        public static class ConfigData {
            public PreConf pre = new PreConf();
            public InClassConf inclass;

            public String printConfigData() {
                return new Gson().toJson(this);
            }

            public static class PreConf {
                public Switch gimmeFive = new Switch();
                public Switch iceBreak = new Switch();
                public RewardTarget rewardTarget = new RewardTarget();

                public static class RewardTarget {
                    public int valid;
                    public String audio;
                    public List<Reward> rewards = new ArrayList<>();

                    public static class Reward {
                        public String condDesc = "";
                        public int count;
                        public int rewardTypeId;
                        public String image = "";
                    }
                }
            }

            public static class Switch {
                public int valid;
            }

            public static class InClassConf {
                public LeaveSeat leaveSeat = new LeaveSeat();
                public DistanceMonitor distanceMonitor = new DistanceMonitor();

                /** A tip: its text and audio, shown at most maxReminds times a lesson. */
                public static class Remind {
                    public int valid;
                    public String text = "";
                    public String audio = "";
                    public RemindRule remindRule;
                }

                public static class LeaveSeat extends Remind {
                }

                public static class DistanceMonitor extends Remind {
                }

                public static class RemindRule {
                    public int maxReminds;
                }
            }
        }
    }

    /** Asks for a lesson's preloaded data before its room opens (/elive/teaching/preloading, an address chosen here). */
    public static class Input extends TeachingInitroom.Input {
        private Input(long courseId, long lessonId) {
            super(TeachingPreloading.class, "/elive/teaching/preloading", courseId, lessonId);
        }

        public static Input buildInput(long courseId, long lessonId) {
            return new Input(courseId, lessonId);
        }
    }
}
