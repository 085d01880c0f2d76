package com.syronix.airclass;

/** The registry key of the air-class entry. */
public interface AirClassEntry {
}
