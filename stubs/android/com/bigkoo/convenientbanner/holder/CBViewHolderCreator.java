// Small stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner, served by no registry):
// makes one page holder (a com.bigkoo.convenientbanner.holder.Holder) for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Object createHolder();
}
