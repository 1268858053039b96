/*
 * Stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner), which no registry here
 * serves: only what this app calls. Makes a new Holder for each banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {

    Object createHolder();
}
