// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): the terminal's security chip.
package com.newland.mtype.module.common.security;

import com.newland.mtype.Module;

public interface SecurityModule extends Module {
    byte[] getSecurityRandom();
}
