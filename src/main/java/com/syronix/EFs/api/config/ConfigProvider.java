/*
 * Supplies a name, key and version, and turns an arbitrary source object into a Config holder of
 * flags, numbers and strings.
 */
package com.syronix.EFs.api.config;

public interface ConfigProvider {

    /**
     * Plain mutable holder with public fields; left untouched it reads as not enabled and not
     * visible, with zero numbers and empty strings.
     */
    class Config {
        public boolean enabled = false;
        public double ratio = 0.0d;
        public double offset = 0.0d;
        public boolean visible = false;
        public String title = "";
        public String url = "";
        public String subtitle = "";
        public float alpha = 0.0f;
    }

    Config buildConfig(Object source);

    String getName();

    String getKey();
    
    String getVersion();
}
