// Stand-in for the ad SDK's request (no ad network is reached): it only keeps the test devices it is given.
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    public static final String TEST_EMULATOR = "TEST_EMULATOR";

    private final Set<String> m_TestDevices = new HashSet<String>();

    public AdRequest addTestDevice(String strDevice) {
        m_TestDevices.add(strDevice);
        return this;
    }
}
