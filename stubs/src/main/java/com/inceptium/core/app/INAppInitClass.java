// Stand-in for the com.inceptium host framework: the class an app gives the host to start it.
package com.inceptium.core.app;

public interface INAppInitClass {
    void init();

    String[] getPackagePrefixToFindNewClass();
}
