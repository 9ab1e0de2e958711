package com.hn.union.miad;

/**
 * Label reported with the Xiaomi ad events (its name only is used).
 */
class AdEnums {
    enum Channel {
        O000O0O00OO0OO0OOO0
    }
}
