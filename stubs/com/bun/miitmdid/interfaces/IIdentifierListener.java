// Stand-in for the MSA OAID SDK (com.bun.miitmdid, 1.0.x API), which no registry serves: the
// listener that receives the device's advertising ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupported, IdSupplier idSupplier);
}
