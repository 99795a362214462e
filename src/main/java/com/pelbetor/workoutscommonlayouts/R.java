package com.pelbetor.workoutscommonlayouts;

public final class R {
}
