/*
 * Holds integer codes as public static final fields, plus three enums, MediaSubscribeType,
 * AudioScenario and AudioProfile, that each pair a name with an int returned by a static getValue.
 * The class has no state or behaviour beyond these values. Every int field is a compile-time
 * constant, so javac copies its number into each class that reads it, and a changed value reaches
 * those classes only when they are recompiled. Four fields are written as references to others
 * (CONST_131, CONST_202, CONST_203, CONST_261) and move with them. All the rest are independent
 * literals, and many repeat numbers held in RtcEventHandler's nested code classes.
 */
package io.agora.rtc;

/**
 * 常量类
 */
public class RtcConstants {

    /**
     * Same value as RtcEventHandler.ErrorCode.ERR_OK, but the two are separate literals, so
     * changing one leaves the other at 0.
     */
    public static final int ERR_OK = 0;

    /**
     * Deprecated, and repeated as RtcEventHandler.ErrorCode.ERR_INVALID_TOKEN with the same value
     * 110.
     */
    @Deprecated
    public static final int ERR_INVALID_TOKEN = 110;

    /**
     * 指定网络连接类型的常数。
     */
    public static final int NETWORK_TYPE_UNKNOWN = -1;//未定义的网络状态

    /**
     * The two render-mode fields start at 1, so no RENDER_MODE_ field matches a zero-initialized
     * int.
     */
    public static final int RENDER_MODE_HIDDEN = 1;

    public static final int RENDER_MODE_FIT = 2;

    /**
     * Equals the number behind MediaSubscribeType.NONE (0), but the int and the enum are separate
     * declarations, so changing one leaves the other as it was.
     */
    public static final int MEDIA_TYPE_NONE = 0; //未设置

    /**
     * Each constant stores its number in value. Here the numbers happen to equal the ordinals
     * (NONE 0 through AUDIO_AND_VIDEO 3), but getValue reads the stored field, so reordering the
     * constants changes ordinal() and leaves getValue unchanged.
     */
    public enum MediaSubscribeType {
        NONE(0),
        AUDIO_ONLY(1),
        VIDEO_ONLY(2),
        AUDIO_AND_VIDEO(3);
        /**
         * Not final, but the constructor is the only place in the enum that writes it, so each
         * constant keeps the number given in its declaration.
         */
        private int value;
        MediaSubscribeType(int v){
            value = v;
        }

        /**
         * Static, taking the constant as its argument rather than being called on it:
         * getValue(MediaSubscribeType.VIDEO_ONLY) returns 2. A null argument throws
         * NullPointerException when m.value is read. The enum has no reverse lookup from an int
         * back to a constant.
         */
        public static int getValue(MediaSubscribeType m){
            return m.value;
        }
    }

    /**
     * CONST_1 to CONST_3 run 0, 1, 2. CONST_1 and CONST_2 are also the sources of CONST_202,
     * CONST_203 and CONST_131, so changing either one shifts those fields too.
     */
    public static final int CONST_1 = 0;

    public static final int CONST_2 = 1;

    public static final int CONST_3 = 2;

    /**
     * CONST_4 to CONST_6 run 1 to 3, and CONST_7 to CONST_10 run 0 to 3. Separate groups in this
     * class reuse the same small numbers, so a raw int does not show which group it came from.
     */
    public static final int CONST_4 = 1;

    public static final int CONST_5 = 2;
    public static final int CONST_6 = 3;

    public static final int CONST_7 = 0;

    public static final int CONST_8 = 1;

    public static final int CONST_9 = 2;

    public static final int CONST_10 = 3;
    /**
     * Most of CONST_11 to CONST_36 reappear as separate literals in RtcEventHandler.ErrorCode,
     * for example CONST_17 = ERROR_7 = 7 and CONST_28 = ERROR_17 = 101. CONST_27 (19) has no
     * counterpart there. Edits must be repeated by hand.
     */
    public static final int CONST_11 = 1;

    public static final int CONST_12 = 2;

    public static final int CONST_13 = 3;
    public static final int CONST_14 = 4;
    public static final int CONST_15 = 5;
    public static final int CONST_16 = 6;

    public static final int CONST_17 = 7;
    /**
     * The value 8 is skipped between CONST_17 (7) and CONST_18 (9), and 16 is skipped between
     * CONST_24 (15) and CONST_25 (17). Both numbers appear later as CONST_40 and CONST_41,
     * matching ErrorCode.ERROR_26 and ERROR_27.
     */
    public static final int CONST_18 = 9;
    public static final int CONST_19 = 10;
    public static final int CONST_20 = 11;
    public static final int CONST_21 = 12;
    public static final int CONST_22 = 13;
    public static final int CONST_23 = 14;
    public static final int CONST_24 = 15;
    public static final int CONST_25 = 17;
    public static final int CONST_26 = 18;
    public static final int CONST_27 = 19;
    public static final int CONST_28 = 101;
    public static final int CONST_29 = 102;
    /**
     * Deprecated together with ErrorCode.ERROR_19, which has the same 109.
     */
    @Deprecated
    public static final int CONST_30 = 109;
    /**
     * CONST_31 and CONST_48 are both 111, so a switch that used both as case labels would not
     * compile, and a lookup from 111 cannot tell them apart.
     */
    public static final int CONST_31 = 111;
    public static final int CONST_32 = 112;
    public static final int CONST_33 = 113;
    public static final int CONST_34 = 114;
    public static final int CONST_35 = 115;
    public static final int CONST_36 = 116;
    /**
     * CONST_37 to CONST_39 (4, 5, 6) repeat the numbers of CONST_14 to CONST_16 as separate
     * literals.
     */
    public static final int CONST_37 = 4;
    public static final int CONST_38 = 5;
    public static final int CONST_39 = 6;
    /**
     * From CONST_40 (8) to CONST_60 (1051), the values line up with RtcEventHandler.WarningCode
     * WARNING_1 to WARNING_16, including the deprecated pair CONST_45 and WARNING_6 at 105. Within
     * this run, 111, 118, 119, 1031 and 1032 have no WarningCode counterpart, and neither do 1052
     * and 1053 after it.
     */
    public static final int CONST_40 = 8;
    public static final int CONST_41 = 16;
    public static final int CONST_42 = 20;
    public static final int CONST_43 = 103;
    public static final int CONST_44 = 104;
    @Deprecated
    public static final int CONST_45 = 105;
    public static final int CONST_46 = 106;
    public static final int CONST_47 = 107;
    public static final int CONST_48 = 111;
    public static final int CONST_49 = 118;
    public static final int CONST_50 = 119;
    public static final int CONST_51 = 121;
    public static final int CONST_52 = 122;
    public static final int CONST_53 = 701;
    public static final int CONST_54 = 1014;
    public static final int CONST_55 = 1016;
    public static final int CONST_56 = 1019;
    public static final int CONST_57 = 1031;
    public static final int CONST_58 = 1032;
    public static final int CONST_59 = 1033;
    public static final int CONST_60 = 1051;
    public static final int CONST_61 = 1052;
    public static final int CONST_62 = 1053;
    /**
     * CONST_63 to CONST_69 and CONST_73 match ErrorCode ERROR_41 to ERROR_48 (1012, 1013, 1015,
     * 1017, 1018, 1022, 1023, 1501). CONST_70 (1030) has no counterpart there.
     */
    public static final int CONST_63 = 1012;
    public static final int CONST_64 = 1013;
    public static final int CONST_65 = 1015;
    public static final int CONST_66 = 1017;
    public static final int CONST_67 = 1018;
    public static final int CONST_68 = 1022;
    public static final int CONST_69 = 1023;
    public static final int CONST_70 = 1030;
    /**
     * CONST_71 and CONST_72 (1359, 1360), and CONST_74 to CONST_77 (1600 to 1603), have no
     * counterpart in ErrorCode or WarningCode.
     */
    public static final int CONST_71 = 1359;
    public static final int CONST_72 = 1360;
    public static final int CONST_73 = 1501;
    public static final int CONST_74 = 1600;
    public static final int CONST_75 = 1601;
    public static final int CONST_76 = 1602;
    @Deprecated
    public static final int CONST_77 = 1603;

    /**
     * The deprecated runs CONST_78 to CONST_88 (0 to 33) and CONST_141 to CONST_158 repeat
     * LegacyErrorCode's numbers and together cover every LEGACY_ value. The numbers 38, 39, 49 and
     * 100 in the later run have no LegacyErrorCode counterpart.
     */
    @Deprecated
    public static final int CONST_78 = 0;

    @Deprecated
    public static final int CONST_79 = 2;

    @Deprecated
    public static final int CONST_80 = 10;

    @Deprecated
    public static final int CONST_81 = 12;

    @Deprecated
    public static final int CONST_82 = 13;

    @Deprecated
    public static final int CONST_83 = 20;

    @Deprecated
    public static final int CONST_84 = 22;

    @Deprecated
    public static final int CONST_85 = 23;

    /**
     * CONST_86 and CONST_158 are both 30, just as LEGACY_9 and LEGACY_25 share 30.
     */
    @Deprecated
    public static final int CONST_86 = 30;

    @Deprecated
    public static final int CONST_87 = 32;

    @Deprecated
    public static final int CONST_88 = 33;
    /**
     * 120 and 123 match ErrorCode.ERROR_28 and ERROR_29.
     */
    public static final int CONST_89 = 120;
    public static final int CONST_90 = 123;
    /**
     * CONST_91 to CONST_97 (124 to 130) and CONST_98 to CONST_103 (151 to 156) have no ErrorCode
     * counterpart.
     */
    public static final int CONST_91 = 124;
    public static final int CONST_92 = 125;
    public static final int CONST_93 = 126;
    public static final int CONST_94 = 127;
    public static final int CONST_95 = 128;
    public static final int CONST_96 = 129;
    public static final int CONST_97 = 130;
    public static final int CONST_98 = 151;
    public static final int CONST_99 = 152;
    public static final int CONST_100 = 153;
    public static final int CONST_101 = 154;
    public static final int CONST_102 = 155;
    public static final int CONST_103 = 156;
    /**
     * CONST_104 to CONST_114 match ErrorCode.ERROR_30 to ERROR_40 (1001 to 1011). CONST_106 and
     * ERROR_32 are both deprecated at 1003.
     */
    public static final int CONST_104 = 1001;
    public static final int CONST_105 = 1002;
    @Deprecated
    public static final int CONST_106 = 1003;
    public static final int CONST_107 = 1004;
    public static final int CONST_108 = 1005;
    public static final int CONST_109 = 1006;

    public static final int CONST_110 = 1007;

    public static final int CONST_111 = 1008;

    public static final int CONST_112 = 1009;

    public static final int CONST_113 = 1010;
    public static final int CONST_114 = 1011;
    /**
     * This group runs 2 to 6 with no 0 or 1 member, unlike the 0-based runs that follow it.
     */
    public static final int CONST_115 = 2;
    public static final int CONST_116 = 3;
    public static final int CONST_117 = 4;
    public static final int CONST_118 = 5;
    public static final int CONST_119 = 6;
    public static final int CONST_120 = 0;
    public static final int CONST_121 = 1;
    public static final int CONST_122 = 2;
    public static final int CONST_123 = 3;
    public static final int CONST_124 = 4;
    public static final int CONST_125 = 5;
    public static final int CONST_126 = 6;
    public static final int CONST_127 = 7;
    public static final int CONST_128 = 8;
    public static final int CONST_129 = 9;
    public static final int CONST_130 = 0;
    /**
     * Written as CONST_2 rather than the literal 1, so it is still a compile-time constant and
     * follows CONST_2 if that value changes. CONST_130 to CONST_134 therefore read 0, 1, 2, 3, 4.
     */
    public static final int CONST_131 = CONST_2;
    public static final int CONST_132 = 2;
    public static final int CONST_133 = 3;
    public static final int CONST_134 = 4;
    public static final int CONST_135 = 0;
    public static final int CONST_136 = 1;
    public static final int CONST_137 = 2;
    public static final int CONST_138 = 3;
    public static final int CONST_139 = 4;

    public static final int CONST_140 = 5;

    /**
     * This deprecated run is not in ascending order: 100 sits between 39 and 40, and CONST_158
     * drops back to 30.
     */
    @Deprecated
    public static final int CONST_141 = 35;

    @Deprecated
    public static final int CONST_142 = 36;

    @Deprecated
    public static final int CONST_143 = 37;

    @Deprecated
    public static final int CONST_144 = 38;

    @Deprecated
    public static final int CONST_145 = 39;

    @Deprecated
    public static final int CONST_146 = 100;

    @Deprecated
    public static final int CONST_147 = 40;

    @Deprecated
    public static final int CONST_148 = 42;

    @Deprecated
    public static final int CONST_149 = 43;

    @Deprecated
    public static final int CONST_150 = 45;

    @Deprecated
    public static final int CONST_151 = 47;

    @Deprecated
    public static final int CONST_152 = 48;

    @Deprecated
    public static final int CONST_153 = 49;

    @Deprecated
    public static final int CONST_154 = 50;

    @Deprecated
    public static final int CONST_155 = 52;

    @Deprecated
    public static final int CONST_156 = 54;

    @Deprecated
    public static final int CONST_157 = 55;

    @Deprecated
    public static final int CONST_158 = 30;
    public static final int CONST_159 = 0;
    public static final int CONST_160 = 1;
    public static final int CONST_161 = 2;
    public static final int CONST_162 = 3;
    public static final int CONST_163 = 4;
    public static final int CONST_164 = 5;
    public static final int CONST_165 = 0;
    public static final int CONST_166 = 1;
    public static final int CONST_167 = 9;
    public static final int CONST_168 = 10;
    public static final int CONST_169 = 0;
    public static final int CONST_170 = 1;
    @Deprecated
    public static final int CONST_171 = 3;
    public static final int CONST_172 = 0;
    public static final int CONST_173 = 1;
    public static final int CONST_174 = 2;
    public static final int CONST_175 = 0;
    public static final int CONST_176 = 2063;
    public static final int CONST_177 = 15;
    public static final int CONST_178 = 14;
    public static final int CONST_179 = 12;
    public static final int CONST_180 = 8;
    /**
     * The only negative CONST_ value. It equals NETWORK_TYPE_UNKNOWN (-1), but nothing links the
     * two declarations.
     */
    public static final int CONST_181 = -1;
    public static final int CONST_182 = 0;
    public static final int CONST_183 = 1;
    public static final int CONST_184 = 2;
    public static final int CONST_185 = 3;
    public static final int CONST_186 = 4;
    public static final int CONST_187 = 5;
    public static final int CONST_188 = 0;
    public static final int CONST_189 = 1;
    public static final int CONST_190 = 50;
    public static final int CONST_191 = 100;
    public static final int CONST_192 = 0;
    public static final int CONST_193 = 6;
    public static final int CONST_194 = 0;
    public static final int CONST_195 = 1;
    public static final int CONST_196 = 2;
    public static final int CONST_197 = 3;
    public static final int CONST_198 = 4;
    public static final int CONST_199 = 5;
    public static final int CONST_200 = 6;
    public static final int CONST_201 = 7;
    /**
     * CONST_202 and CONST_203 read 0 and 1 through references to CONST_1 and CONST_2 and stay
     * equal to them. CONST_204 is a plain 2 and does not track CONST_3.
     */
    public static final int CONST_202 = CONST_1;
    public static final int CONST_203 = CONST_2;
    public static final int CONST_204 = 2;
    public static final int CONST_205 = 1;
    public static final int CONST_206 = 2;
    public static final int CONST_207 = 0;
    public static final int CONST_208 = 1;
    public static final int CONST_209 = 2;
    public static final int CONST_210 = 0;

    public static final int CONST_211 = 1;
    public static final int CONST_212 = 2;
    public static final int CONST_213 = 3;
    public static final int CONST_214 = 4;
    public static final int CONST_215 = 5;
    public static final int CONST_216 = 6;
    public static final int CONST_217 = 7;
    public static final int CONST_218 = 8;
    public static final int CONST_219 = 2;
    public static final int CONST_220 = 3;
    public static final int CONST_221 = 4;
    public static final int CONST_222 = 5;


    public static final int CONST_223 = 0;
    public static final int CONST_224 = 1;
    public static final int CONST_225 = 2;

    public static final int CONST_226 = 3;
    public static final int CONST_227 = 4;
    public static final int CONST_228 = 5;
    public static final int CONST_229 = 6;
    public static final int CONST_230 = 7;
    public static final int CONST_231 = 8;
    public static final int CONST_232 = 9;
    public static final int CONST_233 = 10;
    public static final int CONST_234 = 11;
    public static final int CONST_235 = 12;
    public static final int CONST_236 = 13;
    public static final int CONST_237 = 0;
    public static final int CONST_238 = 1;
    public static final int CONST_239 = 2;
    public static final int CONST_240 = 3;
    public static final int CONST_241 = 4;
    public static final int CONST_242 = 5;


    @Deprecated
    public static final int CONST_243 = 1;

    @Deprecated
    public static final int CONST_244 = 2;
    public static final int CONST_245 = 1;
    public static final int CONST_246 = 0;
    public static final int CONST_247 = 1;
    public static final int CONST_248 = 2;
    public static final int CONST_249 = 0;
    public static final int CONST_250 = 1;
    public static final int CONST_251 = 2;
    public static final int CONST_252 = 3;
    public static final int CONST_253 = 10;
    public static final int CONST_254 = 14;
    public static final int CONST_255 = 15;
    public static final int CONST_256 = 20;
    public static final int CONST_257 = 21;
    public static final int CONST_258 = 22;
    public static final int CONST_259 = 23;
    /**
     * CONST_260 is an independent literal 701, while CONST_261 refers to CONST_53. All three
     * compare equal now, but only CONST_261 follows CONST_53 if it changes.
     */
    public static final int CONST_260 = 701;
    public static final int CONST_261 = CONST_53;
    public static final int CONST_262 = 702;
    public static final int CONST_263 = 703;
    public static final int CONST_264 = 710;
    public static final int CONST_265 = 711;
    public static final int CONST_266 = 712;
    /**
     * CONST_267 and CONST_268 are both 713, so code that maps 713 back to a name cannot tell which
     * one was meant.
     */
    public static final int CONST_267 = 713;
    public static final int CONST_268 = 713;
    public static final int CONST_269 = 714;
    /**
     * CONST_270 and CONST_271 are both 1, and CONST_272 to CONST_280 continue from 2 to 10.
     */
    public static final int CONST_270 = 1;
    public static final int CONST_271 = 1;
    public static final int CONST_272 = 2;
    public static final int CONST_273 = 3;
    public static final int CONST_274 = 4;
    public static final int CONST_275 = 5;
    public static final int CONST_276 = 6;
    public static final int CONST_277 = 7;
    public static final int CONST_278 = 8;
    public static final int CONST_279 = 9;
    public static final int CONST_280 = 10;
    public static final int CONST_281 = 0;
    public static final int CONST_282 = 1;
    public static final int CONST_283 = 2;
    public static final int CONST_284 = 1;
    public static final int CONST_285 = 2;
    public static final int CONST_286 = 3;
    public static final int CONST_287 = 0;
    public static final int CONST_288 = 1;
    public static final int CONST_289 = 2;
    public static final int CONST_290 = 0;
    public static final int CONST_291 = 1;
    public static final int CONST_292 = 2;
    public static final int CONST_293 = 3;
    public static final int CONST_294 = 0;
    public static final int CONST_295 = 1;
    public static final int CONST_296 = 2;
    public static final int CONST_297 = 3;
    public static final int CONST_298 = 4;
    public static final int CONST_299 = 5;
    public static final int CONST_300 = 0;
    public static final int CONST_301 = 1;
    public static final int CONST_302 = 2;
    public static final int CONST_303 = 3;
    public static final int CONST_304 = 4;
    public static final int CONST_305 = 0;

    /**
     * Same pattern as MediaSubscribeType: the numbers 0 to 5 equal the ordinals but come from the
     * stored value, so getValue(AudioScenario.SHOWROOM) returns 4 whatever the declaration order.
     */
    public enum AudioScenario {
        DEFAULT(0),
        CHATROOM_ENTERTAINMENT(1),
        EDUCATION(2),
        GAME_STREAMING(3),
        SHOWROOM(4),
        CHATROOM_GAMING(5);
        private int value;
        AudioScenario(int v) {
            value = v;
        }
        /**
         * A null argument throws NullPointerException, and there is no method to turn an int back
         * into a constant.
         */
        public static int getValue(AudioScenario a) {
            return a.value;
        }
    }

    /**
     * Numbers 0 to 5, so getValue(AudioProfile.MUSIC_HIGH_QUALITY_STEREO) returns 5. Both this
     * enum and AudioScenario declare DEFAULT, so statically importing the constants of both makes
     * an unqualified DEFAULT ambiguous and any use of it fails to compile.
     */
    public enum AudioProfile {
        DEFAULT(0),
        SPEECH_STANDARD(1),
        MUSIC_STANDARD(2),
        MUSIC_STANDARD_STEREO(3),
        MUSIC_HIGH_QUALITY(4),
        MUSIC_HIGH_QUALITY_STEREO(5);
        private int value;
        AudioProfile(int v) {
            value = v;
        }
        public static int getValue(AudioProfile a) {
            return a.value;
        }
    }
}
