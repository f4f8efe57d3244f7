package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * The context of the program that runs an import, handed to the importer by that program. The import
 * itself asks nothing of it.
 */
public interface HostContext {
}
