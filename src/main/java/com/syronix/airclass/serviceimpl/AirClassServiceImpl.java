package com.syronix.airclass.serviceimpl;

import com.syronix.airclass.AirClassEntry;

/** The air-class entry. */
public class AirClassServiceImpl implements AirClassEntry {
}
