/*
 * Checks that both MCR factories return an MCR with default options and with caller options that
 * have no CTF source, and that the caller's options object still has no source afterwards.
 */
package com.mathworks.toolbox.javabuilder.webfigures;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.webfigures.components.ComponentsMCRFactory;
import com.mathworks.toolbox.javabuilder.webfigures.service.ServiceMCRFactory;

import org.junit.Test;

public class MCRFactoryTest {
    @Test
    public void startsMCRsAndFillsMissingSourceOnACopy() throws Exception {
        assertNotNull(ComponentsMCRFactory.newInstance());
        assertNotNull(ServiceMCRFactory.newInstance());

        // A null CTF source is the case to cover here: MWMCR.newInstance throws when given options
        // like these directly.
        MWComponentOptions options = new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE, null);
        assertNotNull(ComponentsMCRFactory.newInstance(options));
        assertNotNull(ServiceMCRFactory.newInstance(options));
        assertNull(options.getCtfSource());
    }
}
