/*
 * Reads the idx attribute of a font reference element into the current drawing model, which must
 * be a FontReferenceModel. The words major, minor and none are mapped to the strings 0, 1 and 2
 * before AttributeParser turns them into a font collection index.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.openxml.drawingml.im.ImportContext;
import com.tf.drawing.openxml.drawingml.im.model.FontReferenceModel;
import com.tf.drawing.openxml.drawingml.im.taghandlers.AttributeParser;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingTagHandler;

import org.xml.sax.Attributes;

public class ThemeFontHandler extends DrawingTagHandler {

    public ThemeFontHandler(ImportContext context) {
        super(context);
    }
    
    public void start(String uri, Attributes attributes) {
        model = getContext().getCurrentModel();
        
        // Without idx nothing is set; any idx other than the three known words returns early and
        // also leaves the model unchanged.
        if(attributes.getValue("idx")!=null){
            String idexValue=null;
            if(attributes.getValue("idx").compareTo("major")==0){
                idexValue= new String("0");
            }else if(attributes.getValue("idx").compareTo("minor")==0){
                idexValue= new String("1");
            }else if(attributes.getValue("idx").compareTo("none")==0){
                idexValue= new String("2");
            } else {
                return;
            }
            ((FontReferenceModel) model).setFontCollectionIndex(AttributeParser.parseFontCollectionIndex(idexValue));
        }
    }    
}
