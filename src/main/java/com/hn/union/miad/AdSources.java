package com.hn.union.miad;

/**
 * Label reported with the Xiaomi ad events (its name only is used).
 */
class AdSources {
    enum EAdSource {
        MX
    }
}
