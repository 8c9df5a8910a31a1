package com.nokia.wsrc.tapi.v2.controller.service.impl;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/* This class is to be used as a Filter for filering out the control characters except for LF, CR and Tab.
*  A control character is removed if it occured middle
*  of the string value e.g <space-name>sensit^Aive data</space-name>*/
class ControlCharacterFilterInputStream extends FilterInputStream {

    public ControlCharacterFilterInputStream(InputStream in) {
        super(in);
    }

    /**
     * Skips bytes below space other than tab, LF and CR. It keeps reading past them, so end of
     * stream (-1) is still returned as -1.
     */
    @Override
    public int read() throws IOException {
        int ch = super.read();
        while (ch >= 0 && ch < ' ' && ch != '\t' && ch != '\n' && ch != '\r') {
            ch = super.read();
        }
        return ch;
    }

    /**
     * Kept bytes are packed toward off in place, and the count returned is the number kept, which
     * can be smaller than the count read.
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        final int count = super.read(b, off, len);
        if (count > 0) {
            int dst = off;
            for (int src=off; src<off+count; src++) {
                // Masking with 0xFF makes bytes 0x80-0xFF, such as UTF-8 continuation bytes,
                // compare as at least space instead of negative, so they are kept.
                if ((b[src] & 0xFF) >= ' ' || b[src] == '\t' || b[src] == '\n' || b[src] == '\r') {
                    b[dst++] = b[src];
                }
            }
            if (dst == off) {
                final int ch = read();
                if (ch < 0) {
                    return -1;
                }
                b[off] = (byte) ch;
                return 1;
            }
            return dst-off;
        }
        else {
            return count;
        }
    }
}
