/*
 * Turns the attribute strings and DrawingML models met while reading an xlsx package into the
 * spreadsheet model's values: numeric constants for operators, fills, borders and alignments,
 * palette indices and awt colours, text formats, image data and shape bounds. Colour work runs in
 * two stages: a colour model becomes a ColorChain through ColorConverter, and the chain's scheme
 * colours are then looked up against a ColorContext such as a sheet or a shape's context. Palette
 * indices come from the workbook's colour table, and indexed colours go through one static
 * IndexedColorMap shared by every caller. Images are read whole from the package's ZipFile and,
 * when ImageSupport is enabled, detected and converted. Shape colour resolution walks groups
 * recursively and gives each affected shape new format objects in place of its old ones.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.awt.ColorMath;
import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.common.imageutil.ImageData;
import com.tf.common.imageutil.util.ImageUtil;
import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.TextFormat;
import com.tf.cvcalc.base.format.FormatSupport;
import com.tf.cvcalc.doc.CellAnchor;
import com.tf.cvcalc.doc.ChartObject;
import com.tf.cvcalc.doc.ExternalBook;
import com.tf.cvcalc.doc.ExternalBookTable;
import com.tf.cvcalc.doc.ExternalReference;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.filter.IndexedColorMap;
import com.tf.drawing.ColorContext;
import com.tf.drawing.ColorValue;
import com.tf.drawing.DrawingColor;
import com.tf.drawing.DrawingMLUtil;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.EffectFormat;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GradientStop;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.RelativeBounds;
import com.tf.drawing.color.operations.ColorOperations;
import com.tf.drawing.openxml.drawingml.defaultImpl.ColorComponents;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ChartSettings;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ColorConverter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ImportContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.ColorMapper;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.SystemColorMapper;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ColorChain;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.PictureContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ScriptType;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ArgbColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ColorElement;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ColorListModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ColorRefModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.HslColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.NoneColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.PresetColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.RgbColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.RunProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.SchemeColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.SystemColorModel;
import com.tf.drawing.openxml.drawingml.simpletypes.StrikeType;
import com.tf.drawing.openxml.drawingml.simpletypes.UnderlineType;
import com.tf.xcom.control.ColorBuilder;
import com.tf.xcom.image.ImageConverter;
import com.tf.xcom.image.ImageSupport;
import com.thinkfree.io.StreamUtil;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xml.sax.Attributes;

/**
 * Every member is static, so the class is used without an instance; its only state is the two
 * static fields, shared by all readers in the process.
 */
public class XlsxReaderUtil implements FormatSupport {

    
//////////////////////////////////////////////////////////////////////////////
//
// Public Variables
//
//////////////////////////////////////////////////////////////////////////////
    public static float CHAR_WIDTH_FACTOR = 0.625f;

//////////////////////////////////////////////////////////////////////////////
//
// Private Variables
//
//////////////////////////////////////////////////////////////////////////////

    /** maps indexed colors to palette indices */
    private static IndexedColorMap indexedColorTable = new IndexedColorMap(false);

    /**
     * External reference 에 대한 워크시트명을 파싱하고 External Reference를 워크북에 추가.
     *
     * @param ref Worksheet reference
     * @return 추가된 External Reference의 인덱스.
     */
    public static int parseSheetReference(String ref, Workbook wookbook) {

        // The external book table is indexed from zero, while the number written between the
        // brackets of the reference starts at one.
        ExternalBookTable exBookTable = wookbook.getExternalBooks();
        ExternalBook exBook = null;
        // The indices stay 0 until the scan assigns them. A ref with no '[' therefore keeps book
        // index 0, and exBook stays null until the bracket is closed.
        int exBookIndex = 0,
            firstSheetIndex = 0,
            lastSheetIndex = 0,
            i=0;

        // 경로를 만들 StringBuffer
        char chars[] = ref.toCharArray();
        // path is rebuilt from the scanned characters, with the book number swapped for the book's
        // stored path.
        StringBuffer path = new StringBuffer();

        // Scan state: waitingBook turns true at the first '['. bookCompleted turns true once ']'
        // has resolved a loaded book, and waitingSheet turns true after '!'. From then on, every
        // character goes to path unchanged.
        boolean waitingBook = false,
                bookCompleted = false,
                waitingSheet = false,
                store = true,
                waitingSheet2 = false,
                stop = false;

        // store1 gathers the book number's digits, store2 the first sheet name (quotes left out),
        // and store3 characters only while waitingSheet2 is true.
        StringBuffer store1 = new StringBuffer(),
                     store2 = new StringBuffer(),
                     store3 = new StringBuffer();
        char ch;

        // Example "[1]Sheet1!A1": '[' opens the book and '1' goes to store1. ']' loads book 0 and
        // writes its path plus ']'. "Sheet1" collects in store2, and '!' looks it up so that first
        // and last sheet index are equal. "A1" is copied to path as it stands.
        for(i = 0; i < chars.length; i++){
            ch = chars[i];

            // external book index가 시작되었음.
            if(ch == '[' && !waitingBook){
                path.append(ch);
                waitingBook = true;
            }
            // external book index가 시작되었음.
            else if (waitingBook && !bookCompleted && ch != ']') {
                // external book index를 모음.
                store1.append(ch);
            }
            // external book index를 찾았음.
            else if (waitingBook && !bookCompleted && ch == ']') {

                //External Book 번호 구함.
                exBookIndex = Integer.parseInt(store1.toString()) - 1;

                //Workbook에서 Extenal Book을 가져옴.
                exBook = (ExternalBook) exBookTable.get(exBookIndex);

                // With an unloaded book, bookCompleted stays false and store1 is not cleared.
                // Every later character except ']' is then appended to store1, and no sheet name
                // is collected.
                if (exBook.isNotLoaded()) {
                    // stop
                    stop = true;
                    // The delete keeps only the last character of path, which is the '[' just
                    // written.
                    path.delete(0, path.length()-1);
                } else {
                    path.append(exBook.getPath());
                    path.append(ch);
                    // Once bookCompleted is true, the branches that touch store1 can no longer be
                    // reached, so dropping it here is harmless.
                    store1 = null;
                    bookCompleted = true;
                }
            }
            // 워크시트 이름을 모음.
            else if (waitingBook && bookCompleted && ch != '!' && !waitingSheet) {

                // A ':' in the sheet part ends the scan. The rest of the reference is not read,
                // and the lookup after the loop works with whatever store2 holds at that point.
                if (ch == ':') {
                    stop = true;
                    path.append(ch);
                    break;
                } else if (store && !waitingSheet2 && ch != '\'') {
                    store2.append(ch);
                } else if (waitingSheet2) {
                    store3.append(ch);
                }
            } else if (ch == '!') {
                // The sheet name is looked up in exBook, so the reference needs a bracketed book
                // number before its '!'. Otherwise exBook is still null at this point.
                if(store2.toString().length() != 0){
                    firstSheetIndex = XlsxReaderUtil.indexOfSheetName(exBook, store2.toString());

                    path.append(store2.toString());
                }

                // With no second name, the range is a single sheet: last equals first.
                if (store3.toString().length() != 0) {
                    lastSheetIndex = XlsxReaderUtil.indexOfSheetName(exBook, store3.toString());
                    path.append(store2.toString());
                } else {
                    lastSheetIndex = firstSheetIndex;
                }

                waitingSheet = true;
                path.append(ch);
            } else {
                path.append(ch);
            }
        }

        // 계산이 끝난 상태에서 store2 가 비어있지않으면 시트명을 찾았음.
        if(store2.toString().length() != 0){
            // The lookup is repeated after the loop. This covers references that end without '!'
            // or that stop at ':'. When '!' was seen, it gives the same index again.
            firstSheetIndex = XlsxReaderUtil.indexOfSheetName(exBook, store2.toString());
            path.append(store2.toString());
        }

        if(store3.toString().length() != 0){
            lastSheetIndex = XlsxReaderUtil.indexOfSheetName(exBook, store3.toString());
            path.append(store2.toString());
        } else{
            lastSheetIndex = firstSheetIndex;
        }

        bookCompleted = true;
        path.append('\'');
        // A sheet name that is not found passes -1 through as its index. The value returned is
        // whatever getExternalRefs().add gives back for the new entry.
        ExternalReference ref1 = new ExternalReference(exBookIndex, firstSheetIndex, lastSheetIndex);
        String filePath = normalizeBookPath(path.toString());
        exBook = (ExternalBook) wookbook.getExternalBooks().get(exBookIndex);

        // ExternalRef를 생성후 WorkBook에 Add
        return wookbook.getExternalRefs().add(ref1);
    }

    /**
     * External book 에서 시트 이름의 인덱스를 구함.
     *
     * @param exBook external book
     * @return 시트 인덱스, 없으면 -1
     */
    public static int indexOfSheetName(ExternalBook exBook, String sheetName) {
        // This is a linear scan with case-sensitive equals. When the same name appears twice, the
        // first match wins, and an unknown name gives -1.
        String[] sheetNames = exBook.getSheetNames();
        for(int i = 0; i < sheetNames.length; i++){
            if(sheetNames[i].equals(sheetName)){
                return i;
            }
        }
        return -1;
    }

    /**
     * Excel File Path Name 의 경로부분을 정규화.
     *
     * @param str EXCEL File Path Name
     * @return 정규화된 Excel File Path Name
     */
    public static String normalizeBookPath(String str){
        // Example "C:\d\[B.xlsx]S": the split is made at the last backslash, and '[' is inserted
        // before the name part. The first '[' is that inserted one, so the result equals the
        // input. A '[' inside the folder part is found first instead, and that bracket is dropped.
        // With no backslash, idx is -1, path is empty, and the input comes back unchanged.
        int idx = str.lastIndexOf('\\');
        String path = str.substring(0, idx + 1);
        String bookName = str.substring(idx + 1);
        bookName = path + "[" + bookName;
        idx = bookName.indexOf('[');

        String fileName = bookName.substring(0, idx);
        String sheetName = bookName.substring(idx + 1);
        return fileName + sheetName;
    }
    
    /**
     * operator attribute를 파싱해서 operator를 구함
     *
     * @param str operator 속성 값
     * @return operator 상수
     */
    public static byte parseOperator(String str) {
        // A missing attribute gives 2. Each of the five listed names has its own constant, and any
        // other name gives -1, a value none of the listed cases return.
        if (str == null) {
            return 2;
        } else if (str.equals("notEqual")) {
            return 5;
        } else if (str.equals("greaterThan")) {
            return 4;
        } else if (str.equals("greaterThanOrEqual")) {
            return 6;
        } else if (str.equals("lessThan")) {
            return 1;
        } else if (str.equals("lessThanOrEqual")) {
            return 3;
        } else {
            return -1;
        }
    }

    public static boolean parseBoolean(String boolStr) {
        // Only the exact strings "1" and "true" count as true; "TRUE", "0" and "false" all give
        // false. A null argument throws NullPointerException from equals.
        if(boolStr.equals("1") || boolStr.equals("true")){
            return true;
        } else {
            return false;
        }
    }

    /**
     * color 속성을 파싱.
     *
     * @param attr 파싱할 attribute
     * @param workBook 컬러를 할당할 워크북
     * @return 컬러 attribute의 index
     */
    public static byte parseColorAttributes(Attributes attr, Workbook workBook) {
        // The attributes are checked in order: theme, then rgb, then auto, then indexed. The first
        // one present decides the result, and -1 is returned when none is present.
        byte index = -1;
        String theme = attr.getValue("theme");
        
        if (theme != null) {
            String tint = attr.getValue("tint");
            if (tint == null) {
                // A theme with no tint is applied with tint 0 and returned directly, with no
                // second lookup.
                return ThemeColorPalette.applyThemeColor(workBook.getColorTable(),
                    Integer.parseInt(theme), 0);
            } else {
                // A tinted theme colour is first applied through ThemeColorPalette. The colour at
                // the index it returns is then lightened or darkened and looked up again in the
                // colour table.
                index = ThemeColorPalette.applyThemeColor(workBook.getColorTable(),
                    Integer.parseInt(theme), Double.parseDouble(tint));
                
                Color color = workBook.getColorTable().colorAt(index);
                ColorChain colors = new ColorChain();
                colors.add(new ColorValue(color));
                float tintVal = Float.parseFloat(tint);
                // Example: tint 0.4 adds tint(0.6), tint -0.25 adds shade(0.75), and tint 0 adds
                // nothing, so the colour keeps its applied value. A malformed tint throws
                // NumberFormatException.
                if (tintVal > 0.0f) {
                    // lighter
                    colors.add(ColorOperations.tint(1.0f - tintVal));
                } else if (tintVal < 0.0f) {
                    // darker
                    colors.add(ColorOperations.shade(1.0f + tintVal));
                }
                Color tintColor = colors.getValue().toColor(null);
                index = workBook.getColorTable().indexOf(tintColor);
                return index;
            }
        }
        
        String rgb = attr.getValue("rgb");
        if (rgb != null) {
            // 첫 두자리는 alpha 값이다
            Color color = parseHexColor(rgb.substring(2));
            return workBook.getColorTable().indexOf(color);
        }
        
        String auto = attr.getValue("auto");
        // Only the presence of the attribute is checked. Any value, "0" included, gives 56.
        if (auto != null ) {
            return 56;
        }
        
        String indexed = attr.getValue("indexed");
        // The indexed number is mapped through the shared static IndexedColorMap, not used
        // directly as a palette index.
        if (indexed != null) {
            // 인덱스를 팔레트의 인덱스로 매핑
            index = indexedColorTable.toPaletteIndex(Integer.parseInt(indexed));
        }
        return index;
    }

    public static Color parseHexColor(String hex) {
        int r;
        int g;
        int b;
        
        // Three digits are shorthand, and each digit times 17 fills its channel: "F80" gives 255,
        // 136 and 0.
        if (hex.length() == 3) {
            r = Integer.parseInt(hex.substring(0, 1), 16) * 17;
            g = Integer.parseInt(hex.substring(1, 2), 16) * 17;
            b = Integer.parseInt(hex.substring(2, 3), 16) * 17;
        } else {
            // Otherwise the first six characters are read as pairs. Characters beyond six are
            // ignored, and fewer than six throw StringIndexOutOfBoundsException. A non-hex digit
            // throws NumberFormatException.
            r = Math.min(255, Integer.parseInt(hex.substring(0, 2), 16));
            g = Math.min(255, Integer.parseInt(hex.substring(2, 4), 16));
            b = Math.min(255, Integer.parseInt(hex.substring(4, 6), 16));
        }
        
        return new Color(r, g, b);
    }
    
    /**
     * 배경 패턴중에 한가지를 매핑
     *
     * @param pattern 패턴 이름
     * @return 배경 패턴 인덱스
     */
    public static byte parseFillPattern(String pattern) {
        // Matching is exact and case-sensitive. Unknown names give -1, and a null pattern throws
        // NullPointerException.
        if(pattern.equals("none")) {
            return 0;
        } else if(pattern.equals("solid")) {
            return 1;
        } else if(pattern.equals("darkGray")) {
            return 19;
        } else if(pattern.equals("mediumGray")) {
            return 3;
        } else if(pattern.equals("lightGray")) {
            return 26;
        } else if(pattern.equals("gray125")) {
           return 18;
        } else if(pattern.equals("gray0625")) {
            return 10;
        } else if(pattern.equals("darkHorizontal")) {
            return 45;
        } else if(pattern.equals("darkVertical")) {
            return 37;
        } else if(pattern.equals("darkDown")) {
            return 20;
        } else if(pattern.equals("darkUp")) {
            return 28;
        } else if(pattern.equals("darkGrid")) {
            return 25;
        } else if(pattern.equals("darkTrellis")) {
            return 40;
        } else if(pattern.equals("lightHorizontal")) {
            return 13;
        } else if(pattern.equals("lightVertical")) {
            return 5;
        } else if(pattern.equals("lightDown")) {
            return 4;
        } else if(pattern.equals("lightUp")) {
            return 12;
        } else if(pattern.equals("lightGrid")) {
            return 9;
        } else if(pattern.equals("lightTrellis")) {
            return 34;
        }
        return -1;
    }

    /**
     * 보더의 스타일을 파싱.
     *
     * @param str parse된 attr의 이름
     * @return 매핑된 스프레드 시트 보더 상수
     */
    public static byte parseBorderStyle(String str){
        // Names not listed, "none" among them, give 0. A null string throws NullPointerException.
        if(str.equals("hair")){
            return 17;
        } else if(str.equals("dotted")) {
            return 25;
        } else if(str.equals("dashDotDot")) {
            return 57;
        } else if(str.equals("dashDot")) {
            return 49;
        } else if(str.equals("dashed")) {
            return 33;
        } else if(str.equals("thin")) {
            return 1;
        } else if(str.equals("mediumDashDotDot")) {
            return 58;
        } else if(str.equals("slantDashDot")) {
            return 66;
        } else if(str.equals("mediumDashDot")) {
            return 50;
        } else if(str.equals("mediumDashed")) {
            return 42;
        } else if(str.equals("medium")) {
            return 2;
        } else if(str.equals("thick")) {
            return 3;
        } else if(str.equals("double")) {
            return 10;
        } else {
            return 0;
        }
    }

    /**
     * 정렬 중에 하나를 파싱.
     *
     * @param str 정렬 속성 이름
     * @param is_horizontal true = 수평정렬, false = 수직 정렬
     * @return 매핑된 정렬 상수
     */
    public static int parseAlignment(String str, boolean is_horizontal) {
        // "general" gives 0 on both axes. On the vertical axis, "top" gives the same 0.
        if(str.equals("general")) {
            return 0;
        }

        // Each horizontal result is a distinct power of two, from 8388608 for left up to 536870912
        // for distributed. Unknown names give -1.
        if(is_horizontal){
            if(str.equals("left")) {
                return  8388608;
            } else if(str.equals("center")) {
                return 16777216;
            } else if(str.equals("right")) {
                return 33554432;
            } else if(str.equals("fill")) {
                return 67108864;
            } else if(str.equals("justify")) {
                return 134217728;
            } else if(str.equals("centerContinuous")) {
                return 268435456;
            } else if(str.equals("distributed")) {
                return 536870912;
            } else {
                return -1;
            }
        } else {
            // The vertical results other than top are also distinct powers of two, from 524288 to
            // 4194304. Unknown names give -1.
            if(str.equals("top")) {
                return 0;
            } else if(str.equals("center")) {
                return 524288;
            } else if(str.equals("bottom")) {
                return 1048576;
            } else if(str.equals("justify")) {
                return 2097152;
            } else if(str.equals("distributed")) {
                return 4194304;
            } else {
                return -1;
            }
        }
    }

    /**
     * color model 을 color index 로 변환
     *
     * @param obj color model
     * @return color index
     */
    public static byte toColorIndex(Object obj,Sheet sheet, ImportContext importContext) {
        // An explicit no-colour model gives 57 without touching the colour table.
        if(obj instanceof NoneColorModel){
            // no color
            return 57;
        } else if(obj instanceof ColorElement){
            ColorElement colorEl = (ColorElement) obj;
            // The element's model is copied into a ColorChoice so that ColorConverter can build a
            // chain from it. A model kind not listed here is treated as black.
            ColorChoice choice = new ColorChoice();
            Object colorModel = colorEl.getColorValue();
            if(colorModel instanceof RgbColorModel) {
                choice.set((RgbColorModel) colorModel);
            } else if(colorModel instanceof ArgbColorModel) {
                choice.set((ArgbColorModel) colorModel);
            } else if(colorModel instanceof HslColorModel) {
                choice.set((HslColorModel)colorModel);
            } else if (colorModel instanceof SystemColorModel) {
                choice.set((SystemColorModel) colorModel);
            } else if (colorModel instanceof PresetColorModel) {
                choice.set((PresetColorModel) colorModel);
            } else if (colorModel instanceof SchemeColorModel){
                choice.set((SchemeColorModel) colorModel);
            } else {
                return sheet.getWorkbook().getColorTable().indexOf(Color.black);
            }
            
            // The sheet serves as the ColorContext, so scheme colours are looked up in the sheet's
            // theme.
            ColorChain colorChain = ColorConverter.convert(choice, importContext);
            // resolve scheme color.

            Color color = resolveColor(colorChain, sheet);
            // resolveColor gives null for chain types it cannot turn into a colour, and those fall
            // back to black.
            if(color == null) {
                return sheet.getWorkbook().getColorTable().indexOf(Color.black);
            } else{
                return sheet.getWorkbook().getColorTable().indexOf(color);
            }
            
        } else if (obj instanceof ColorListModel) {
            // Only the first colour of the list is used. A null or empty list falls through to
            // black.
            ColorListModel model = (ColorListModel) obj;
            if (model.getColors() != null) {
                Iterator itr = model.getColors().iterator();
                if (itr.hasNext()) {
                    ColorRefModel ref = (ColorRefModel) itr.next();
                    ColorChain colorChain = ColorConverter.convert(ref.getColorChoice(), importContext);
                    Color color = resolveColor(colorChain, sheet);
                    if (color == null) {
                        return sheet.getWorkbook().getColorTable().indexOf(Color.black);
                    } else {
                        return sheet.getWorkbook().getColorTable().indexOf(color);
                    }
                }
            }
        }
        // Any other object, null included, is mapped to the colour table's index for black.
        return sheet.getWorkbook().getColorTable().indexOf(Color.black);
    }

    /**
     * color chain 의 값을 awt color 로 변환. scheme color 는 colorContext 로 풀어냄.
     *
     * @param colorChain color chain
     * @param colorContext scheme color 를 풀어낼 context
     * @return awt color, 변환할 수 없으면 null
     */
    public static Color resolveColor(ColorChain colorChain, ColorContext colorContext) {
        // A null chain gives null without consulting the context.
        if (colorChain == null) {
            return null;
        }
        
        ColorValue colorValue = colorChain.getValue();
        
        // For type 8, the kind resolveSchemeColorFor acts on, the looked-up value is appended to
        // the caller's chain, so the chain passed in is changed. The colour is then read from the
        // chain.
        if (colorValue.getType() == 8) {
            colorChain.add(resolveSchemeColorFor(colorValue, colorContext));
            
            return colorChain.getValue().toColor(null);
        } else if (colorValue.getType() == 0 || colorValue.getType() == 4) {
            return colorChain.getValue().toColor(null);
        } else {
            return null;
        }
    }
    
    /** The colour of a shape's solid fill, its scheme colour looked up (see resolveColor(ColorChain, ColorContext)). */
    public static Color resolveColor(PictureContext pictureContext, ColorContext colorContext) {
        // A null picture context gives null.
        return pictureContext == null ? null : resolveColor(pictureContext.getColorChain(), colorContext);
    }

    /**
     * convert IColorModel to awt color
     *
     * @param obj color Object(HslColorModel, RgbColorModel, PresetColorModel, SchemeColorModel...)
     * @return awtColor
     */
    public static Color toColor(Object obj){
        if(obj instanceof HslColorModel){
            // The HSL values are passed as ints. hslToRgb's results become float components, which
            // awt requires to lie between 0 and 1.
            float[] rgb = ColorMath.hslToRgb(((HslColorModel)obj).getHue().getValue().getValue().intValue(),
                                           ((HslColorModel)obj).getSaturation().getValue().intValue(),
                                           ((HslColorModel)obj).getLuminance().getValue().intValue());
            return new Color(rgb[0],rgb[1],rgb[2]);
        } else if(obj instanceof PresetColorModel){
            // Preset colours are not converted here and give null, like any unrecognised object.
            return null;
        } else if(obj instanceof SchemeColorModel){
            int schemeColorIdx = ColorMapper.toRgb(((SchemeColorModel)obj).getSchemeValue());
            // The scheme value is mapped to a packed RGB int. The Color(int) constructor ignores
            // the top eight bits and makes the colour opaque.
            return new Color(schemeColorIdx);
        } else if(obj instanceof RgbColorModel){
            // Each stored channel value is scaled to a 0 to 255 channel by
            // ColorComponents.toChannel before the Color is built.
            int r = ColorComponents.toChannel(((RgbColorModel)obj).getRed().getValue().intValue());
            int g = ColorComponents.toChannel(((RgbColorModel)obj).getGreen().getValue().intValue());
            int b = ColorComponents.toChannel(((RgbColorModel)obj).getBlue().getValue().intValue());
            return new Color(r, g, b);
        } else if(obj instanceof ArgbColorModel){
            return ((ArgbColorModel) obj).getValue().getRaw();
        } else if (obj instanceof SystemColorModel) {
            return new Color(SystemColorMapper.toRgb(((SystemColorModel)obj).getSystemValue()));
        }
        return null;
    }

    /**
     * image를 로딩을 하고 인덱스를 리턴함.
     * 실제로 로딩이 되지않았으면 -1을 리턴.
     *
     * @param rId relation(r:embed)
     * @param relations related relations of master model
     * @param zipFile x.zip
     * @param shape media shape
     */
    public static int loadImageIndex(String rId, CT_Relationships relations, ZipFile zipFile, DrawingShape shape, Workbook workbook) {
        // get the Relationship object corresponding to the rId
        CT_Relationship relationship = relations.getByID(rId);
        // An rId that is not in the relationships gives -1 and leaves the shape untouched.
        if (relationship == null) {
            return -1;
        }

        ImageData image = null;
        // read the image entry from the x.zip for the Relationship target
        image = readImageEntry("xl" + relationship.getTarget().toString().substring(2), zipFile);
        if (image != null) {
            // The image is only stored, and its index only set on the shape's blip info, when the
            // read succeeds. A failed read gives -1.
            int imageIndex = workbook.getImageStore().add(image);
            shape.getBlipInfo().setImageIndex(imageIndex);
            return imageIndex;
        }
        return -1;
    }
    
    /**
     * Load image.
     * @param rId relation(r:embed)
     * @param relations related relations of master model
     * @param zipFile x.zip
     */
    public static ImageData loadRelatedImage(String rId, CT_Relationships relations, ZipFile zipFile) {
        // get the Relationship object corresponding to the rId
        CT_Relationship relationship = relations.getByID(rId);
        // This resolves the path as loadImageIndex does but stores nothing. It gives null when
        // either the rId or the entry is missing.
        if (relationship == null) {
            return null;
        }
        
        // read the image entry from the x.zip for the Relationship target
        return readImageEntry("xl" + relationship.getTarget().toString().substring(2), zipFile);
    }

    public static ImageData readImageEntry(String target, ZipFile zipFile) {
        // A missing entry gives null. Open and read failures are logged and also give null, so
        // callers see null for every failure.
        ZipEntry zipEntry = zipFile.getEntry(target);
        if (zipEntry != null) {
            InputStream is = null;
            try {
                is = zipFile.getInputStream(zipEntry);
            } catch (IOException e1) {
                DebugLog.log(LogCategory.CALC, e1.getMessage(), e1);
                return null;
            }

            BufferedInputStream bis = null;
            ByteArrayOutputStream bos = null;
            ImageData image = null;
            try {
                bis = new BufferedInputStream(is);

                bos = new ByteArrayOutputStream(4096);
                byte[] buffer = new byte[4096];
                int read;
                // The stream is copied in 4096-byte blocks until read returns -1, which collects
                // the whole entry in memory.
                while ((read = bis.read(buffer, 0, buffer.length)) > -1) {
                    bos.write(buffer, 0, read);
                }

                // bytes and buffer both refer to the complete array from the output stream,
                // replacing the 4096-byte read buffer.
                byte[] bytes = (buffer = bos.toByteArray());
                StreamUtil imageContent = StreamUtil.wrap(buffer);
                int imageType = -1;
                // Format detection and conversion happen only when ImageSupport is enabled.
                // Otherwise the raw bytes are wrapped with type -1.
                if (ImageSupport.isEnabled()) {
                    imageType = ImageUtil.detectFormat(bytes);
                    imageContent = ImageConverter.convert(imageContent, imageType);
                }
                image = new ImageData(imageContent, imageType);
                return image;
            } catch (Throwable e) {
                DebugLog.log(LogCategory.CALC, e.getMessage(), e);
            } finally {
                // Failures while closing are swallowed so that each cleanup step still runs.
                try {
                    if (bis != null) {
                        bis.close();
                    }
                } catch (Exception e) {
                }
                try {
                    if (bos != null) {
                        bos.close();
                    }
                } catch (Exception e) {
                }
                try {
                    if (image != null) {
                        image.recycle();
                        image = null;
                    }
                } catch (Exception e) {
                }
            }
        }
        return null;
    }
    

    /**
     * run properties 의 폰트 정보로 CellFormat 을 만듦.
     *
     * @param sheet 컬러 테이블을 가진 시트
     * @param font_properties font information of runProperties
     * @param defaultFont 값이 없을 때 사용할 폰트 정보
     * @return 만들어진 폰트 정보
     */
    public static TextFormat createFontInfo(Sheet sheet,
            RunProperties font_properties, ImportContext importContext, TextFormat defaultFont, boolean headingFont, boolean accentFont) {
        // Each font property falls back to defaultFont, or to a fixed value, when the run
        // properties leave it out.
        String font_name = null;

        // 언어
        String lang;
        if (font_properties.getLanguage() != null) {
            lang = font_properties.getLanguage();
        } else {
            // 기본은 영어.
            lang = "en-US";
        }

        //컬러
        byte font_color;
        // A fill colour is mapped to a palette index through toColorIndex, with the sheet used for
        // scheme colours.
        if (font_properties.getFill() != null) {
            font_color = toColorIndex(
                    font_properties.getFill().getChoice(),
                    sheet,
                    importContext);
        } else {
            font_color = defaultFont.getColorIndex();
        }

        //폰트 이름
        if (font_properties.getLatinFont() != null) {
            // The first font element present decides: latin, then east asian, then complex script.
            // If that element's typeface is null, the default font's name is used even when a
            // later element has one.
            font_name = font_properties.getLatinFont().getFont().getTypeface();
        } else if (font_properties.getEastAsianFont() != null) {
            font_name = font_properties.getEastAsianFont().getFont().getTypeface();
        } else if (font_properties.getComplexScriptFont() != null) {
            font_name = font_properties.getComplexScriptFont().getFont().getTypeface();
        }

        if(font_name == null){
            font_name = defaultFont.getFontName();
        }

        // 취소선
        boolean strikeout = false;
        if(font_properties.getStrike() != null) {

            // Any strike value other than noStrike, double strike included, turns strikeout on.
            if (font_properties.getStrike().compareTo(StrikeType.noStrike) != 0) {
                strikeout = true;
            }
        }

        // 문자 집합.
        byte charset;
        // The charset is taken only from the complex script font, and only when it is set.
        // Otherwise the default font's charset is used.
        if (font_properties.getComplexScriptFont() != null && font_properties.getComplexScriptFont().getFont().getCharset() != null) {
            charset = font_properties.getComplexScriptFont().getFont().getCharset();
        } else {
            charset = defaultFont.getCharset();
        }

        boolean italic;
        // An explicit italic value wins. Without one, heading and accent fonts default to italic.
        if (font_properties.getItalic() != null) {
            italic = font_properties.getItalic().booleanValue();
        } else {
            if (headingFont || accentFont) {
                italic = true;
            } else {
                italic = false;
            }
        }

        float fsize;
        if(font_properties.getSize() != null && font_properties.getSize().getValue() != null) {
            // The size is stored in hundredths of a point: 1100 gives 11.0. Without it, heading
            // fonts get 18 and others 10.
            fsize = font_properties.getSize().getValue().intValue() / 100f;
        } else {
            if (headingFont) {
                fsize = 18f;
            } else {
                fsize = 10f;
            }
        }

        // A missing bold value counts as not bold, which avoids unboxing null.
        boolean bold = font_properties.getBold() == null ? false : font_properties.getBold();
        // underline 처리하기

        int underlineType = 0;
        // None gives 0, dbl and wavyDbl give 2, and every other underline kind gives 1. With no
        // underline element, the value stays 0.
        if (font_properties.getUnderline() != null) {
            // NONE
            if(font_properties.getUnderline().compareTo(UnderlineType.none) == 0) {
                underlineType = 0;
            } else if(font_properties.getUnderline().compareTo(UnderlineType.dbl) == 0
                || font_properties.getUnderline().compareTo(UnderlineType.wavyDbl) == 0 ) {
                underlineType = 2;
            } else {
                // wavy 는 일단 single로 처리합니다.
                underlineType = 1;
            }
        }

        return new TextFormat(font_name, fsize, font_color, italic, bold, (byte) underlineType, strikeout, (byte) 0, charset);
    }

    /**
     * Index 로부터 Color 값을 가져옴.
     */
    public static Color indexToColor(int index) {
        // SystemColor
        if(index == 8){
            // Indices 8 and 9 map to the platform's window text and window system colours. These
            // depend on the desktop and are not fixed RGB values.
            return SystemColor.windowText;
        } else if(index == 9){
            return SystemColor.window;

        // Theme Color
        } else if(index == 56){
            // Each remaining listed index returns a fixed RGB colour. Any index not listed returns
            // black.
            return new Color(31, 73, 125);
        } else if(index == 26){
            return new Color(238, 236, 225);
        } else if(index == 48){
            return new Color(79, 129, 189);
        } else if(index == 60){
            return new Color(192, 80, 77);
        } else if(index == 50){
            return new Color(155, 187, 89);
        } else if(index == 61){
            return new Color(128, 100, 162);
        } else if(index == 49){
            return new Color(75, 172, 198);
        } else if(index == 52){
            return new Color(247, 150, 70);
        
        // Standard Color
        } else if (index == 12){
            return new Color(0, 0, 255);
        } else if (index == 20){
            return new Color(128, 128, 128);
        } else{
            return Color.black;
        }
    }
    
    public static short getImageIndex(ImageData image) {
        // The encoded value is narrowed to short, which keeps only its low 16 bits.
        return (short) ColorBuilder.encode(image);
    }
    
    
    /** Logs the shapes of a sheet: type, name and bounds of each. */
    public static void printDebugInfo(IShapeList shapeList) {
        for (int i = 0; i < shapeList.size(); ++i) {
            DrawingShape shape = shapeList.get(i);
            DebugLog.log(LogCategory.CALC, "shape " + shape.getShapeId() + " type " + shape.getShapeType() + " "
                    + shape.getName() + " " + shape.getBounds());
        }
    }

    public static void resolveShapeColors(IShapeList shapeList) {
        // Only the top-level list is walked here; resolveShapeColor recurses into groups.
        for (int i = 0; i < shapeList.size(); ++i) {
            resolveShapeColor(shapeList.get(i));
        }
    }

    private static void resolveShapeColor(DrawingShape shape) {
        // A group carries no colours of its own here and only forwards to its children. Charts are
        // skipped entirely.
        if (shape instanceof GroupShape) {
            GroupShape group = (GroupShape) shape;
            for (int i = 0; i < group.getChildCount(); i++) {
                DrawingShape child = group.getChild(i);
                resolveShapeColor(child);
            }
        } else if (!(shape instanceof ChartObject)) {
            // check fill property
            if (hasSchemeFill(shape.getFillFormat())) {
                // A new format is filled from the shape's current one, has its colours resolved,
                // and is then set on the shape. The old format object is not written to.
                FillFormat fillFormat = new FillFormat(false);
                DrawingMLUtil.copyFormat(shape.getFillFormat(), fillFormat);
                // Each colour is resolved against the shape's own colour context through
                // resolveSchemeColor.
                if (fillFormat.getForeground().getType() == 8) {
                    fillFormat.setForeground(resolveSchemeColor(fillFormat.getForeground(), shape));
                }
                if (fillFormat.getBackground().getType() == 8) {
                    fillFormat.setBackground(resolveSchemeColor(fillFormat.getBackground(), shape));
                }
                GradientStop[] stops = fillFormat.getGradientStops();
                if (stops != null) {
                    for (int i = 0, leng = stops.length; i < leng; i++) {
                        GradientStop stop = stops[i];
                        if (stop.getColor().getType() == 8) {
                            // A resolved stop keeps its position and replaces the old stop in the
                            // array returned by getGradientStops.
                            stops[i] = new GradientStop(resolveSchemeColor(stop.getColor(), shape), stop.getPosition());
                        }
                    }
                }
                shape.setFillFormat(fillFormat);
            }
            // check line property
            if (hasSchemeLine(shape.getLineFormat())) {
                LineFormat lineFormat = new LineFormat(false);
                DrawingMLUtil.copyFormat(shape.getLineFormat(), lineFormat);
                if (lineFormat.getForeground().getType() == 8) {
                    lineFormat.setForeground(resolveSchemeColor(lineFormat.getForeground(), shape));
                }
                if (lineFormat.getBackground().getType() == 8) {
                    lineFormat.setBackground(resolveSchemeColor(lineFormat.getBackground(), shape));
                }
                shape.setLineFormat(lineFormat);
            }
            // effect property
            if (hasSchemeEffect(shape.getEffectFormat())) {
                EffectFormat effectFormat = new EffectFormat(false);
                DrawingMLUtil.copyFormat(shape.getEffectFormat(), effectFormat);
                if (effectFormat.getForeground().getType() == 8) {
                    effectFormat.setForeground(resolveSchemeColor(effectFormat.getForeground(), shape));
                }
                if (effectFormat.getBackground().getType() == 8) {
                    effectFormat.setBackground(resolveSchemeColor(effectFormat.getBackground(), shape));
                }
                shape.setEffectFormat(effectFormat);
            }
        }
    }
    
    /**
     * A colour as a sheet shows it: a scheme colour looked up in the workbook's theme, the colour's changes
     * made; a colour that cannot be resolved is given back as it is, and no colour (null) as null.
     */
    public static DrawingColor toDrawingColor(ColorValue color, Sheet sheet) {
        if (color == null) {
            return null;
        }
        Color resolved = color.resolve(sheet, color.getAlpha());
        return resolved == null ? new DrawingColor(color) : new DrawingColor(resolved);
    }

    /** A colour as a sheet shows it, as toDrawingColor. */
    public static DrawingColor toReaderColor(ColorValue color, Sheet sheet) {
        return toDrawingColor(color, sheet);
    }

    /** A colour as a sheet shows it, as toDrawingColor. */
    public static DrawingColor resolveColorRef(ColorValue color, Sheet sheet) {
        return toDrawingColor(color, sheet);
    }

    public static ColorValue resolveSchemeColor(ColorValue sourceColor, DrawingShape shape) {
        // This uses the shape's colour context, so shapes in one workbook can resolve against
        // different contexts.
        return resolveSchemeColorFor(sourceColor, shape.getColorContext());
    }

    public static ColorValue resolveSchemeColorFor(ColorValue sourceColor, ColorContext colorContext) {
        // Colours that are not type 8 come back as the same instance, unchanged.
        if (sourceColor.getType() != 8) {
            return sourceColor;
        }

        int index = sourceColor.getIndex();
        // Indices 0 to 3 are remapped on the caller's object itself. A second call sees the mapped
        // index, 12 or more, and does not remap again.
        if (index < 4) {
            // map the first four theme color indices
            sourceColor.setIndex(mapThemeColorIndex(index));
        }
        // The colour is resolved with alpha 0xFF and wrapped in a new ColorValue, so the result is
        // no longer type 8.
        return new ColorValue(sourceColor.resolve(colorContext, 0xFF));
    }
    
    private static int mapThemeColorIndex(int index) {
        // This is a fixed swap table: 0 to 13, 1 to 12, 2 to 15, 3 to 14. Every other index passes
        // through.
        switch (index) {
            case 0:
                return 13;
            case 1:
                return 12;
            case 2:
                return 15;
            case 3:
                return 14;
            default:
                return index;
        }
    }
    
    private static boolean hasSchemeFill(FillFormat fillFormat) {
        // A fill counts as having a scheme colour when its foreground, its background or any
        // gradient stop is type 8. A null stop array means there are no stops.
        if (fillFormat.getForeground().getType() == 8 ||
           fillFormat.getBackground().getType() == 8) {
            return true;
        }
        GradientStop[] stops = fillFormat.getGradientStops();
        if (stops != null) {
            for (GradientStop stop : stops) {
                if (stop.getColor().getType() == 8) {
                    return true;
                }
            }
        }
        return false;
    }
    
    private static boolean hasSchemeLine(LineFormat lineFormat) {
        // Lines are checked only on foreground and background.
        if (lineFormat.getForeground().getType() == 8
                || lineFormat.getBackground().getType() == 8) {
            return true;
        }
        return false;
    }
    
    private static boolean hasSchemeEffect(EffectFormat effectFormat) {
        // Effects, like lines, are checked only on foreground and background.
        if (effectFormat.getForeground().getType() == 8
                || effectFormat.getBackground().getType() == 8) {
            return true;
        }
        return false;
    }
    
    /**
     *  language에 맞는 font 를 리턴 합니다.
     */
    public static String getFontForLanguage(String lang, ChartSettings setting) {
        // A null language keeps the latin script type and is still passed on to getTypeface.
        ScriptType scriptType = ScriptType.mj_lt;
        if (lang != null) {
            // Only the four exact tags select the east asian script. "ko" or "ko-kr" fall back to
            // latin.
            if (lang.equals("ko-KR")) {
                scriptType = ScriptType.mj_ea;
            } else if (lang.equals("ja-JP")) {
                scriptType = ScriptType.mj_ea;
            } else if (lang.equals("zh-CN")) {
                scriptType = ScriptType.mj_ea;
            } else if (lang.equals("zh-TW")) {
                scriptType = ScriptType.mj_ea;
            } else {
                scriptType = ScriptType.mj_lt;
            }
        }
        return setting.getTypeface(scriptType, lang);      
    }

    /**
     * shape의 bounds를 구함
     */
    public static Rectangle getShapeBounds(DrawingShape shape, Sheet sheet) {
        // An anchored shape gets its size only, placed at (0, 0). The width is the scaled position
        // of the last column plus its offset, minus the scaled first-column offset; the height is
        // computed the same way from rows.
        if (shape.getBounds() instanceof CellAnchor) {
            // a shape on the sheet: its size from its cell anchor
            float scale = sheet.getZoomFactor();
            CellAnchor anchor = (CellAnchor) shape.getBounds();
            int width = CellAnchor.getColumnPosition(
                    anchor.getFirstColumn(), anchor.getLastColumn(), anchor.getLastColumnOffset(), sheet, scale)
                    - Math.round(anchor.getFirstColumnOffset() * scale);
            int height = CellAnchor.getRowPosition(
                    anchor.getFirstRow(), anchor.getLastRow(), anchor.getLastRowOffset(), sheet, scale)
                    - Math.round(anchor.getFirstRowOffset() * scale);
            return new Rectangle(0, 0, width, height);
        } else if (shape.getBounds() instanceof RelativeBounds && shape.getParent() != null) {
            // a shape in a group: its share of the group's bounds
            Rectangle bounds = getShapeBounds(shape.getParent(), sheet);
            com.tf.drawing.BoundsRect rect = ((RelativeBounds) shape.getBounds()).getRect();
            return new Rectangle(bounds.x + (int) Math.round(rect.getLeft() * bounds.width),
                    bounds.y + (int) Math.round(rect.getTop() * bounds.height),
                    (int) Math.round((rect.getRight() - rect.getLeft()) * bounds.width),
                    (int) Math.round((rect.getBottom() - rect.getTop()) * bounds.height));
        } else {
            // Other bounds kinds, and relative bounds without a parent, are logged and give null.
            DebugLog.log(LogCategory.CALC, "shape bounds type : " + shape.getBounds());
        }
        return null;
    }
    
    /**
     *  decode XML escape sequence.
     *  @param source  xml string.
     */
    public static String decodeXmlEscapes(String source) {
        // XML escaping convention : _xHHHH_
        if (source != null && source.indexOf("_x") > -1) {
            // Decoding happens only when "_x" occurs somewhere. Every other character is copied
            // through unchanged.
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < source.length(); i++) {
                char c = source.charAt(i);
                
                switch (c) {
                    case '_':
                        // An escape needs i + 6 to be a valid index, so "_x0041_" decodes to 'A'.
                        // "_x0041" at the very end is copied literally.
                        if (i + 6 < source.length() && source.charAt(i + 1) == 'x') {
                            try {
                                int word = Integer.parseInt(source.substring(i + 2, i + 6), 16);
                                result.append((char) word);
                                // Together with the loop's own increment, this skips seven
                                // characters. The seventh, the place of the closing underscore, is
                                // not checked.
                                i += 6;
                            } catch (NumberFormatException e) {
                                // On a bad hex group, only the '_' is copied, and scanning resumes
                                // at the next character.
                                result.append(c);
                            }
                        } else {
                            result.append(c);
                        }
                        break;
                    
                    default:
                        result.append(c);
                }
            }
            return result.toString();
        }
        // Text without "_x" comes back as it is, and null becomes the empty string.
        return source == null? "" : source;
    }

    /**
     * The colour attributes of a font or border element of a style sheet as a palette index: as
     * parseColorAttributes with the workbook of the style sheet's cell formats; automatic (64) once they are
     * handed on.
     */
    public static byte readColor(Attributes attr, com.tf.cvcalc.base.format.ColorTable cellFormats) {
        // A null table gives 64 without reading the attributes. Otherwise the table's workbook
        // supplies the colour table that parseColorAttributes writes to and reads from.
        return cellFormats == null ? 64 : parseColorAttributes(attr, cellFormats.getWorkbook());
    }

    /** A boolean attribute value (the xlsx readers' other name for parseBoolean). */
    public static boolean toBoolean(String boolStr) {
        return parseBoolean(boolStr);
    }
}
