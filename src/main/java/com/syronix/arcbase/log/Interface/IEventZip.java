package com.syronix.arcbase.log.Interface;

/** Told the path of each log file the arc log has closed and packed. */
public interface IEventZip {
    void eventAfterZip(String filePath);
}
