// Stand-in for the MSA OAID SDK (com.bun.miitmdid, 1.0.x API), which no registry serves: the
// holder of the ids that the vendor's id service returns.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
