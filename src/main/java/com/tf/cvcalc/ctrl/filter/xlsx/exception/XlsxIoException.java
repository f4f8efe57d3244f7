/*
 * An IOException subtype that declares no fields, constructors or methods of its own.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.exception;

import java.io.IOException;

public class XlsxIoException extends IOException{

}
