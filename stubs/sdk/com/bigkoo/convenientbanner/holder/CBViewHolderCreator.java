/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner). Why: not served. See
 * ConvenientBanner.
 */
package com.bigkoo.convenientbanner.holder;

/** Makes a Holder for each page. */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
