package app.res5;

/**
 * Groups static int arrays with single int fields, all public and non-final. The arrays are shared
 * objects, so a caller that writes an element changes it for every other reader. Fields without an
 * initializer, such as attrK, attrLowB, attrLowF, attrLowX and attrLowM, hold zero by Java's
 * default.
 */
public abstract class StyleableRes {
    public static int[] attrsArrayA = {16843173, 16843551, 2130903082};
    public static int attrA = 3;
    public static int attrB = 4;
    public static int attrC = 5;
    public static int attrD = 6;
    public static int attrE = 7;
    public static int attrF = 8;
    public static int attrG = 9;
    public static int attrH = 10;
    public static int attrI = 11;
    /**
     * No initializer, so this is 0, the same value a field explicitly set to 0 would have.
     */
    public static int attrK;
    public static int attrL = 1;
    public static int[] attrsArrayE = {2130903407, 2130903408, 2130903409, 2130903410, 2130903411, 2130903412};
    public static int attrLowB;
    public static int attrLowC = 1;
    public static int attrLowD = 2;
    public static int attrLowF;
    public static int attrLowG = 1;
    public static int attrLowH = 2;
    public static int attrLowI = 3;
    public static int attrLowJ = 4;
    public static int attrLowK = 5;
    /**
     * Ten values; any index used against this array must be between 0 and 9.
     */
    public static int[] attrsArrayL = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903405, 2130903413, 2130903414,
            2130903415, 2130903985};
    public static int attrLowX;
    public static int attrLowM;
    public static int attrLowN = 1;
    public static int attrLowO = 2;
    public static int attrLowP = 3;
    public static int attrLowQ = 4;
    public static int attrLowY = 1;
    public static int attrLowR = 5;
    public static int attrLowS = 6;
    public static int attrLowT = 7;
    public static int attrLowU = 8;
    public static int attrLowV = 9;
    public static int attrLowZ = 2;
    /**
     * Twelve values, so valid indices into it run from 0 to 11.
     */
    public static int[] attrsArrayW = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static int[] attrsArrayJ = {16843173, 16844052};
}
