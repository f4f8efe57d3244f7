/*
 * Holds a final reference to an ExternalLinkReader and can be built only through its private
 * constructor.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class OwnerHolder
{

    final ExternalLinkReader owner;

    private OwnerHolder(ExternalLinkReader owner)
    {
        this.owner = owner;
    }
}
