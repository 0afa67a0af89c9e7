package com.ba.universalconverter;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.spi.CharsetProvider;
import java.util.Collections;
import java.util.Iterator;

/**
 * Robolectric runs the app on this JVM's charsets. Android looks charset names up through ICU,
 * which ignores separators, so the "UTF_8" the rate parsers ask for is UTF-8 there; this lets the
 * JVM answer that name as Android does. Registered in META-INF/services.
 */
public class AndroidCharsetNames extends CharsetProvider {

    @Override
    public Iterator<Charset> charsets() {
        // Lists nothing, so the name is answered only on lookup and never appears among the
        // available charsets.
        return Collections.emptyIterator();
    }

    @Override
    public Charset charsetForName(String charsetName) {
        // Only the case is ignored; names like "UTF8" are left to the JVM.
        return "UTF_8".equalsIgnoreCase(charsetName) ? StandardCharsets.UTF_8 : null;
    }
}
