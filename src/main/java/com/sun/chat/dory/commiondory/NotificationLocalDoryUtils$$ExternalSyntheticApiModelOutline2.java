package com.sun.chat.dory.commiondory;

public final class NotificationLocalDoryUtils$$ExternalSyntheticApiModelOutline2 {
}
