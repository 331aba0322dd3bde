package resources;

/**
 * Ids as mutable statics; later reassignment affects every reader.
 */
public abstract class MiscRes {
    public static int miscA = 0x7f0b00b6;
    public static int miscB = 0x7f0b00b7;
    public static int miscC = 0x7f0b00b8;
    public static int miscD = 0x7f0b00b9;
    public static int miscE = 0x7f0b00ba;
    public static int miscF = 0x7f0b0277;
}
