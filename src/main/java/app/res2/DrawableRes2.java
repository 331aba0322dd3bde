package app.res2;

/**
 * Drawable IDs of the form 0x7f08xxxx, stored as decimal ints whose hex form is the field name.
 * The fields are not final, so javac does not inline them, and an assignment anywhere changes
 * every later read. The class is abstract and has no instance members; it is read only through its
 * static fields.
 */
public abstract class DrawableRes2 {
    /**
     * The type base 0x7f080000 is 2131230720, and adding entry 0x83 (131) gives 2131230851.
     * Compute any new field's value the same way. A value that disagrees with its name resolves to
     * whatever resource owns that number instead.
     */
    public static int drawable_7f080083 = 2131230851;
    /**
     * 0x343 = 3·256 + 4·16 + 3 = 835, so this is 2131230720 + 835 = 2131231555.
     */
    public static int drawable_7f080343 = 2131231555;
    public static int drawable_7f080586 = 2131232134;
    public static int drawable_7f0806d9 = 2131232473;
    public static int drawable_7f080969 = 2131233129;
    /**
     * Declaration order has no effect, because no initializer reads another field. Entries can be
     * regrouped or sorted without changing any value. Here they run as interleaved ascending
     * columns, with 0x83, 0x84 and 0x85 going down the first.
     */
    public static int drawable_7f080084 = 2131230852;
    public static int drawable_7f080396 = 2131231638;
    public static int drawable_7f080587 = 2131232135;
    public static int drawable_7f0806da = 2131232474;
    /**
     * Entry numbers are not contiguous (0x969 is followed by 0x96b), so no ID may be derived by
     * adding one to a neighbour.
     */
    public static int drawable_7f08096b = 2131233131;
    public static int drawable_7f080085 = 2131230853;
    public static int drawable_7f0803ad = 2131231661;
    public static int drawable_7f080588 = 2131232136;
    public static int drawable_7f0806db = 2131232475;
    public static int drawable_7f08096c = 2131233132;
    public static int drawable_7f080086 = 2131230854;
    public static int drawable_7f0803bf = 2131231679;
    public static int drawable_7f080589 = 2131232137;
    public static int drawable_7f0806dc = 2131232476;
    public static int drawable_7f08096d = 2131233133;
    public static int drawable_7f080087 = 2131230855;
    public static int drawable_7f0803cb = 2131231691;
    public static int drawable_7f08058a = 2131232138;
    public static int drawable_7f0806e7 = 2131232487;
    public static int drawable_7f08096e = 2131233134;
    public static int drawable_7f080098 = 2131230872;
    public static int drawable_7f0803e5 = 2131231717;
    public static int drawable_7f08058c = 2131232140;
    public static int drawable_7f0806e8 = 2131232488;
    /**
     * 0x96f = 2415, giving 2131233135. Entries 0x96b through 0x96f are consecutive, unlike most of
     * this table.
     */
    public static int drawable_7f08096f = 2131233135;
    public static int drawable_7f08009c = 2131230876;
    public static int drawable_7f0803ee = 2131231726;
    public static int drawable_7f080591 = 2131232145;
    public static int drawable_7f0806e9 = 2131232489;
    public static int drawable_7f080981 = 2131233153;
    public static int drawable_7f0800ae = 2131230894;
    public static int drawable_7f08040b = 2131231755;
    public static int drawable_7f080592 = 2131232146;
    public static int drawable_7f0806ee = 2131232494;
    public static int drawable_7f080988 = 2131233160;
    public static int drawable_7f0800af = 2131230895;
    public static int drawable_7f08040c = 2131231756;
    public static int drawable_7f080595 = 2131232149;
    public static int drawable_7f0806ef = 2131232495;
    public static int drawable_7f080993 = 2131233171;
    public static int drawable_7f0800c2 = 2131230914;
    public static int drawable_7f080412 = 2131231762;
    public static int drawable_7f080596 = 2131232150;
    public static int drawable_7f0806f9 = 2131232505;
    public static int drawable_7f0809ad = 2131233197;
    public static int drawable_7f0800ce = 2131230926;
    public static int drawable_7f08041b = 2131231771;
    public static int drawable_7f080609 = 2131232265;
    public static int drawable_7f0806fa = 2131232506;
    public static int drawable_7f0809b1 = 2131233201;
    public static int drawable_7f0800cf = 2131230927;
    public static int drawable_7f08041c = 2131231772;
    public static int drawable_7f080612 = 2131232274;
    public static int drawable_7f080752 = 2131232594;
    public static int drawable_7f0809c5 = 2131233221;
    public static int drawable_7f0800e9 = 2131230953;
    public static int drawable_7f080443 = 2131231811;
    public static int drawable_7f080613 = 2131232275;
    public static int drawable_7f080753 = 2131232595;
    public static int drawable_7f0809f1 = 2131233265;
    public static int drawable_7f0800eb = 2131230955;
    public static int drawable_7f080445 = 2131231813;
    public static int drawable_7f080618 = 2131232280;
    public static int drawable_7f080758 = 2131232600;
    public static int drawable_7f0809f3 = 2131233267;
    public static int drawable_7f0800ed = 2131230957;
    public static int drawable_7f080447 = 2131231815;
    public static int drawable_7f080619 = 2131232281;
    public static int drawable_7f08075c = 2131232604;
    /**
     * Passing Resources.getDrawable a value that the built resource table lacks throws
     * Resources.NotFoundException. Zero is never a valid resource ID, and no field here is zero.
     */
    public static int drawable_7f0809f9 = 2131233273;
    public static int drawable_7f0800f1 = 2131230961;
    public static int drawable_7f080448 = 2131231816;
    public static int drawable_7f08061b = 2131232283;
    public static int drawable_7f08075d = 2131232605;
    public static int drawable_7f080a0d = 2131233293;
    public static int drawable_7f080100 = 2131230976;
    public static int drawable_7f080449 = 2131231817;
    public static int drawable_7f08061c = 2131232284;
    public static int drawable_7f08076a = 2131232618;
    public static int drawable_7f080a2d = 2131233325;
    public static int drawable_7f080102 = 2131230978;
    public static int drawable_7f08044a = 2131231818;
    public static int drawable_7f08061d = 2131232285;
    public static int drawable_7f08076c = 2131232620;
    public static int drawable_7f080a2f = 2131233327;
    public static int drawable_7f080104 = 2131230980;
    public static int drawable_7f08044b = 2131231819;
    public static int drawable_7f08061e = 2131232286;
    public static int drawable_7f08076d = 2131232621;
    public static int drawable_7f080a30 = 2131233328;
    public static int drawable_7f080109 = 2131230985;
    public static int drawable_7f08044c = 2131231820;
    public static int drawable_7f080620 = 2131232288;
    public static int drawable_7f08076e = 2131232622;
    public static int drawable_7f080a31 = 2131233329;
    public static int drawable_7f080111 = 2131230993;
    public static int drawable_7f080461 = 2131231841;
    public static int drawable_7f080622 = 2131232290;
    public static int drawable_7f080775 = 2131232629;
    public static int drawable_7f080a32 = 2131233330;
    public static int drawable_7f08011e = 2131231006;
    public static int drawable_7f080465 = 2131231845;
    public static int drawable_7f080623 = 2131232291;
    public static int drawable_7f080776 = 2131232630;
    public static int drawable_7f080a33 = 2131233331;
    public static int drawable_7f08012f = 2131231023;
    public static int drawable_7f080466 = 2131231846;
    public static int drawable_7f080625 = 2131232293;
    public static int drawable_7f080777 = 2131232631;
    public static int drawable_7f080a34 = 2131233332;
    public static int drawable_7f08013c = 2131231036;
    public static int drawable_7f080468 = 2131231848;
    public static int drawable_7f080626 = 2131232294;
    public static int drawable_7f080779 = 2131232633;
    public static int drawable_7f080a36 = 2131233334;
    public static int drawable_7f080142 = 2131231042;
    public static int drawable_7f08046a = 2131231850;
    public static int drawable_7f080627 = 2131232295;
    public static int drawable_7f08077a = 2131232634;
    /**
     * The largest entry, 0xaa0 (2720), gives 2131233440. With package byte 0x7f, every ID stays at
     * or below Integer.MAX_VALUE (0x7fffffff), so the decimal literals never need a long or turn
     * negative.
     */
    public static int drawable_7f080aa0 = 2131233440;
    /**
     * From here rows hold four entries instead of five, since the fifth column ends at 0x7f080aa0.
     * The grouping carries no meaning.
     */
    public static int drawable_7f080143 = 2131231043;
    public static int drawable_7f08046c = 2131231852;
    public static int drawable_7f080628 = 2131232296;
    public static int drawable_7f08077b = 2131232635;
    public static int drawable_7f080152 = 2131231058;
    public static int drawable_7f08046d = 2131231853;
    public static int drawable_7f080629 = 2131232297;
    public static int drawable_7f0807c4 = 2131232708;
    public static int drawable_7f080155 = 2131231061;
    public static int drawable_7f08046f = 2131231855;
    public static int drawable_7f08062f = 2131232303;
    public static int drawable_7f0807db = 2131232731;
    public static int drawable_7f080156 = 2131231062;
    public static int drawable_7f080476 = 2131231862;
    public static int drawable_7f080633 = 2131232307;
    public static int drawable_7f0807eb = 2131232747;
    public static int drawable_7f080165 = 2131231077;
    public static int drawable_7f080480 = 2131231872;
    public static int drawable_7f080636 = 2131232310;
    public static int drawable_7f0807f2 = 2131232754;
    public static int drawable_7f080167 = 2131231079;
    public static int drawable_7f0804ba = 2131231930;
    public static int drawable_7f08063b = 2131232315;
    public static int drawable_7f0807f3 = 2131232755;
    public static int drawable_7f080168 = 2131231080;
    public static int drawable_7f0804bb = 2131231931;
    public static int drawable_7f08063f = 2131232319;
    public static int drawable_7f080819 = 2131232793;
    public static int drawable_7f0801ca = 2131231178;
    public static int drawable_7f0804c7 = 2131231943;
    public static int drawable_7f080643 = 2131232323;
    public static int drawable_7f08081a = 2131232794;
    public static int drawable_7f0801d0 = 2131231184;
    public static int drawable_7f0804d4 = 2131231956;
    public static int drawable_7f080645 = 2131232325;
    public static int drawable_7f08081b = 2131232795;
    public static int drawable_7f080216 = 2131231254;
    public static int drawable_7f0804d5 = 2131231957;
    public static int drawable_7f080647 = 2131232327;
    public static int drawable_7f08081c = 2131232796;
    public static int drawable_7f080217 = 2131231255;
    public static int drawable_7f0804e9 = 2131231977;
    public static int drawable_7f08065f = 2131232351;
    public static int drawable_7f080840 = 2131232832;
    public static int drawable_7f08023d = 2131231293;
    public static int drawable_7f0804fb = 2131231995;
    public static int drawable_7f080660 = 2131232352;
    public static int drawable_7f080841 = 2131232833;
    public static int drawable_7f080259 = 2131231321;
    public static int drawable_7f080518 = 2131232024;
    public static int drawable_7f080661 = 2131232353;
    public static int drawable_7f080844 = 2131232836;
    public static int drawable_7f08025c = 2131231324;
    public static int drawable_7f080520 = 2131232032;
    public static int drawable_7f080664 = 2131232356;
    public static int drawable_7f080847 = 2131232839;
    public static int drawable_7f080276 = 2131231350;
    public static int drawable_7f08052e = 2131232046;
    public static int drawable_7f080665 = 2131232357;
    public static int drawable_7f080848 = 2131232840;
    public static int drawable_7f080278 = 2131231352;
    public static int drawable_7f080530 = 2131232048;
    public static int drawable_7f080666 = 2131232358;
    public static int drawable_7f0808d6 = 2131232982;
    public static int drawable_7f08027d = 2131231357;
    public static int drawable_7f080538 = 2131232056;
    public static int drawable_7f080688 = 2131232392;
    public static int drawable_7f0808dc = 2131232988;
    public static int drawable_7f08027e = 2131231358;
    public static int drawable_7f08053a = 2131232058;
    public static int drawable_7f080689 = 2131232393;
    public static int drawable_7f08091c = 2131233052;
    public static int drawable_7f08027f = 2131231359;
    public static int drawable_7f08053f = 2131232063;
    public static int drawable_7f08068a = 2131232394;
    public static int drawable_7f08091f = 2131233055;
    public static int drawable_7f080282 = 2131231362;
    public static int drawable_7f080547 = 2131232071;
    public static int drawable_7f080699 = 2131232409;
    public static int drawable_7f080920 = 2131233056;
    public static int drawable_7f080284 = 2131231364;
    public static int drawable_7f08054e = 2131232078;
    public static int drawable_7f08069c = 2131232412;
    public static int drawable_7f080934 = 2131233076;
    public static int drawable_7f080286 = 2131231366;
    public static int drawable_7f080554 = 2131232084;
    public static int drawable_7f0806c7 = 2131232455;
    public static int drawable_7f08093c = 2131233084;
    public static int drawable_7f0802b3 = 2131231411;
    public static int drawable_7f080581 = 2131232129;
    public static int drawable_7f0806c8 = 2131232456;
    public static int drawable_7f080953 = 2131233107;
    public static int drawable_7f0802d8 = 2131231448;
    public static int drawable_7f080582 = 2131232130;
    public static int drawable_7f0806cc = 2131232460;
    public static int drawable_7f080957 = 2131233111;
    public static int drawable_7f08030b = 2131231499;
    public static int drawable_7f080583 = 2131232131;
    public static int drawable_7f0806d0 = 2131232464;
    public static int drawable_7f080958 = 2131233112;
    public static int drawable_7f08033c = 2131231548;
    public static int drawable_7f080584 = 2131232132;
    public static int drawable_7f0806d3 = 2131232467;
    public static int drawable_7f080959 = 2131233113;
    public static int drawable_7f080342 = 2131231554;
    public static int drawable_7f080585 = 2131232133;
    public static int drawable_7f0806d4 = 2131232468;
    /**
     * 0x968 = 2408, giving 2131233128. A repeated field name is a compile error, so each name
     * appears once. Two fields with the same value would still compile.
     */
    public static int drawable_7f080968 = 2131233128;
}
