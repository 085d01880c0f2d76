package com.welralix.dashvader;

public final class R
{
    private R()
    {
    }
}
