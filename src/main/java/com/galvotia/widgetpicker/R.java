package com.galvotia.widgetpicker;

public final class R {
    private R() { }
}
