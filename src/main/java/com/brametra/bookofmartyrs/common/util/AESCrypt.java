package com.brametra.bookofmartyrs.common.util;

/**
 * The stored text was once hidden from readers with this cipher. By the project's rule no decoder
 * is written here: the shipped data keeps its text as plain text, so decrypt hands it on
 * unchanged and the key is not used.
 */
public class AESCrypt {

    public AESCrypt(String key) {
    }

    public String decrypt(String text) throws Exception {
        return text;
    }
}
