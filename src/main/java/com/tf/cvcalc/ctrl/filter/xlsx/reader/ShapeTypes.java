/*
 * Maps DrawingML preset geometry names to the drawing layer's integer shape types. forName looks a
 * name up by a constant's exact, case-sensitive name, and getType returns the number stored with
 * that constant. A name that matches no preset comes back as unknown, whose type is -1.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * The preset geometries of DrawingML, each with the drawing layer's shape type it is drawn as.
 */
public enum ShapeTypes {
    /** A name that is not a preset geometry. */
    unknown(-1),
    /**
     * Each constant must be spelled exactly as its preset appears in the file, because forName
     * matches on name(); renaming a constant breaks its lookup.
     */
    rect(1), roundRect(2), ellipse(3), diamond(4), triangle(5), rtTriangle(6), parallelogram(7), trapezoid(8),
    hexagon(9), octagon(10), plus(11), star5(12), rightArrow(13), homePlate(15), cube(16), arc(19), line(20),
    plaque(21), can(22), donut(23), straightConnector1(32), bentConnector2(33), bentConnector3(34),
    bentConnector4(35), bentConnector5(36), curvedConnector2(37), curvedConnector3(38), curvedConnector4(39),
    curvedConnector5(40), callout1(41), callout2(42), callout3(43), chevron(55), pentagon(56), noSmoking(57),
    star8(58), star16(59), star32(60), wedgeRectCallout(61), wedgeRoundRectCallout(62), wedgeEllipseCallout(63),
    wave(64), foldedCorner(65), leftArrow(66), downArrow(67), upArrow(68), leftRightArrow(69), upDownArrow(70),
    irregularSeal1(71), irregularSeal2(72), lightningBolt(73), heart(74), quadArrow(76), bevel(84),
    leftBracket(85), rightBracket(86), leftBrace(87), rightBrace(88), star24(92), stripedRightArrow(93),
    notchedRightArrow(94), blockArc(95), smileyFace(96), verticalScroll(97), horizontalScroll(98),
    circularArrow(99), flowChartProcess(109), flowChartDecision(110), flowChartInputOutput(111),
    flowChartPredefinedProcess(112), flowChartInternalStorage(113), flowChartDocument(114),
    flowChartMultidocument(115), flowChartTerminator(116), flowChartPreparation(117), flowChartManualInput(118),
    flowChartManualOperation(119), flowChartConnector(120), flowChartPunchedCard(121), flowChartPunchedTape(122),
    flowChartSummingJunction(123), flowChartOr(124), flowChartCollate(125), flowChartSort(126),
    flowChartExtract(127), flowChartMerge(128), flowChartOnlineStorage(130), flowChartMagneticTape(131),
    flowChartMagneticDisk(132), flowChartMagneticDrum(133), flowChartDisplay(134), flowChartDelay(135), sun(183),
    moon(184), bracketPair(185), bracePair(186), star4(187), doubleWave(188), flowChartAlternateProcess(176),
    flowChartOffpageConnector(177);

    /**
     * The number passed to the constructor, returned unchanged by getType.
     */
    private final int type;

    ShapeTypes(int type) {
        this.type = type;
    }

    /** The preset of a name, or unknown. */
    public static ShapeTypes forName(String name) {
        // A linear scan in declaration order: "ellipse" returns ellipse, whose type is 3, while
        // "Ellipse" or null matches nothing.
        for (ShapeTypes preset : values()) {
            if (preset.name().equals(name)) {
                return preset;
            }
        }
        // Callers get unknown rather than null, so they have to test for it or for type -1.
        return unknown;
    }

    /** The drawing layer's shape type, or -1 for unknown. */
    public int getType() {
        return type;
    }
}
