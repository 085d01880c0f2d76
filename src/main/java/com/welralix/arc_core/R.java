package com.welralix.arc_core;

public final class R
{
    private R() {}
}
