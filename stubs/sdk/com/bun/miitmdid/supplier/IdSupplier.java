// Stand-in for the MIIT/MSA OAID SDK's id supplier com.bun.miitmdid.supplier.IdSupplier.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();
}
