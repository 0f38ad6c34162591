package com.welbetec.api;

public final class R {
    private R() {
    }
}
