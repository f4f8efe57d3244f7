package com.tf.cvcalc.ctrl.filter.xlsx.parser;

// Tag type for the package-visible constructors of the style readers.
class ParseToken {
}
