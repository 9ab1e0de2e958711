/*
 * Holds two int flag values, 0 and 1, and three strings that StringDecryptor decodes once when the
 * class is initialized.
 */
package com.hn.union.hnu.spg.tool.preference;

import com.hn.cc.config.StringDecryptor;

/**
 * 设置类
 */
class PreferenceConfig {
    static final int FLAG_OFF = 0;
    static final int FLAG_ON = 1;
    static final String INDEX_KEY = StringDecryptor.decrypt(new byte[]{},new byte[]{});
    static final String EMPTY_MARKER = StringDecryptor.decrypt(new byte[]{},new byte[]{});
    static final String VALUE_KEY = StringDecryptor.decrypt(new byte[]{},new byte[]{});
}
