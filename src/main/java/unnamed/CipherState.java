/*
 * Keeps every word as a plain, mutable, package-private field, so each step reads and writes it
 * directly with no arrays, copies or accessors in between. A step is constructed around one
 * CipherState, as BlockTransformTest does with BitsliceCipher::new and the others, and its
 * transform then changes that object. Whatever a step leaves in a field is therefore what a later
 * step on the same object reads. The fields must stay non-final longs, because BlockTransformTest
 * fills every declared field with Field.setLong.
 */
package unnamed;

/**
 * The 64-bit words that the bitsliced round steps (BitsliceCipher, BitsliceRound,
 * BitsliceRoundFunction, CipherStateTransform, RoundTransform) read and write in place. Each bit
 * position of a word is one lane. Every field starts at 0.
 */
final class CipherState {

	// RoundTransform and BitsliceRoundFunction
	long A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, a, b, c;
	/**
	 * Names are case-sensitive, so a and A, or aA and aa, are separate words.
	 */
	long d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, aA, aB, aC, aD;
	long aE, aF, aG, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY, aZ;
	long aa, ab, ac, ad, ae, af, ag, ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as, at, au, av;
	long aw, ax, ay, az, bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP, bQ, bR;
	long bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be, bf, bg, bh, bi, bj, bk, bl, bm, bn;
	long bo, bp, bq, br, bs, bt, bu, bv, bw, bx, by, bz, cA, cB, cC, cD, cE, cF, cG, ca, cb, cc;
	long cd, ce, cf, cg, ch, ci, cj, ck, cl, cm, cn, co, cp, cq, cr, cs, ct, cu, cv, cw, cx, cy;
	/**
	 * BlockTransformTest checks bx against cz & ~A after RoundTransform has run.
	 */
	long cz;

	// BitsliceCipher
	long slice0, slice1, slice2, slice3, slice4, slice5, slice6, slice7, slice8, slice9;
	/**
	 * The slice numbers are not consecutive (slice21 and slice24, among others, are not declared),
	 * so check this list before using a name. slice130 is the word BlockTransformTest checks after
	 * BitsliceCipher.
	 */
	long slice10, slice11, slice12, slice13, slice14, slice15, slice16, slice17, slice18;
	long slice19, slice20, slice22, slice23, slice25, slice26, slice27, slice28, slice29;
	long slice30, slice31, slice32, slice33, slice34, slice35, slice36, slice37, slice38;
	long slice39, slice40, slice41, slice43, slice45, slice46, slice47, slice48, slice49;
	long slice50, slice51, slice52, slice53, slice54, slice55, slice56, slice57, slice58;
	long slice59, slice60, slice61, slice62, slice63, slice64, slice65, slice66, slice67;
	long slice68, slice69, slice70, slice71, slice72, slice73, slice74, slice75, slice76;
	long slice77, slice78, slice79, slice80, slice81, slice82, slice85, slice86, slice87;
	long slice88, slice89, slice91, slice92, slice93, slice94, slice95, slice96, slice97;
	long slice98, slice99, slice100, slice101, slice102, slice103, slice104, slice105, slice106;
	long slice107, slice108, slice110, slice111, slice112, slice113, slice114, slice115;
	long slice116, slice118, slice119, slice120, slice121, slice122, slice123, slice124;
	long slice125, slice126, slice127, slice128, slice129, slice130, slice131, slice132;
	long slice133, slice134, slice135, slice136, slice137, slice138, slice139, slice140;
	long slice141, slice142, slice143, slice144, slice145, slice146, slice147, slice149;
	long slice150, slice151, slice152, slice153, slice154, slice155, slice157, slice158;
	long slice159, slice160, slice161, slice162, slice163, slice164;

	// BitsliceRound
	long w0, w1, w2, w3, w4, w5, w6, w7, w8, w10, w11, w12, w13, w14, w15, w17, w18, w19, w20;
	/**
	 * The w numbers have gaps too, for example w9 and w16. BlockTransformTest expects
	 * BitsliceRound to leave w160, w167, w174 and w82 as the bitwise complements of w44, w122,
	 * w124 and w64.
	 */
	long w21, w23, w24, w26, w27, w28, w29, w30, w31, w33, w34, w35, w36, w37, w38, w39, w40;
	long w41, w42, w43, w44, w45, w47, w48, w49, w50, w51, w52, w53, w55, w56, w57, w58, w60;
	long w63, w64, w65, w66, w67, w68, w69, w70, w71, w72, w73, w74, w76, w78, w81, w82, w83;
	long w84, w85, w86, w87, w88, w89, w90, w91, w92, w93, w94, w95, w96, w97, w98, w99, w100;
	long w101, w102, w104, w105, w108, w109, w110, w111, w112, w113, w114, w115, w117, w118;
	long w119, w121, w122, w123, w124, w125, w126, w127, w128, w130, w131, w132, w133, w134;
	long w135, w136, w137, w138, w139, w140, w141, w142, w143, w144, w146, w147, w148, w149;
	long w150, w151, w153, w154, w155, w156, w157, w158, w160, w161, w162, w163, w164, w165;
	long w166, w167, w168, w171, w172, w173, w174, w175, w176, w177, w178, w179, w180, w181;
	long w182, w183, w184, w185, w186, w187;

	// CipherStateTransform
	long s0, s1, s2, s3, s4, s5, s6, s8, s9, s10, s11, s12, s13, s14, s16, s17, s18, s20, s21;
	/**
	 * s7, s15, s19, s48 and s57 are not declared. After CipherStateTransform, BlockTransformTest
	 * expects s89 and s157 to be s53 and s45, each masked by the other's complement.
	 */
	long s22, s23, s24, s25, s26, s27, s28, s29, s30, s31, s32, s33, s34, s35, s36, s37, s38;
	long s39, s40, s41, s42, s43, s44, s45, s46, s47, s49, s50, s51, s52, s53, s54, s55, s56;
	long s58, s59, s60, s61, s62, s63, s64, s65, s66, s67, s68, s69, s70, s71, s72, s73, s74;
	long s75, s76, s77, s78, s79, s80, s81, s82, s83, s84, s85, s86, s87, s88, s89, s90, s91;
	long s92, s93, s94, s95, s96, s97, s98, s99, s100, s101, s102, s103, s104, s105, s106, s107;
	long s108, s109, s110, s111, s112, s113, s114, s115, s116, s117, s118, s119, s120, s121;
	long s122, s123, s124, s125, s126, s127, s128, s129, s130, s131, s132, s133, s134, s135;
	long s136, s137, s138, s139, s140, s141, s142, s143, s144, s145, s146, s147, s148, s149;
	long s150, s151, s152, s153, s154, s155, s156, s157, s158, s159, s160, s161, s162, s163;
	long s164;
}
