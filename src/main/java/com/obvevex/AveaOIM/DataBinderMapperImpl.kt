package com.obvevex.AveaOIM

import android.util.SparseIntArray
import androidx.databinding.DataBinderMapper

/**
 * Maps generated layout resource ids to a dense layout index so that binding lookups can switch on
 * a small int rather than on the resource id itself. Each index must be unique, or two layouts
 * would resolve to the same binding branch.
 */
class DataBinderMapperImpl: DataBinderMapper() {

	companion object {
		// Maps layout resource ids to the layout index constants below
		private val LAYOUT_ID_LOOKUP = SparseIntArray(320)
		/**
		 * The index values start at 1, not 0. SparseIntArray.get returns 0 for a missing key, so 0
		 * can only mean "layout not mapped" and is never a valid index. Renumbering any constant
		 * to 0 would make that layout look unmapped.
		 */
		private const val LAYOUT_1 = 1
		/**
		 * The declaration order here is not numeric (16 before 18 before 17). Only the value
		 * matters, so reordering these lines is harmless, but changing a value shifts which layout
		 * that index points to.
		 */
		private const val LAYOUT_16 = 16
		private const val LAYOUT_18 = 18
		private const val LAYOUT_17 = 17
		/**
		 * The indexes run from 1 to 320 with gaps in places. A missing number simply has no
		 * layout, and a lookup that lands on it finds nothing.
		 */
		private const val LAYOUT_193 = 193
		private const val LAYOUT_204 = 204
		private const val LAYOUT_208 = 208
		private const val LAYOUT_209 = 209
		private const val LAYOUT_253 = 253
		private const val LAYOUT_252 = 252
		private const val LAYOUT_2 = 2
		private const val LAYOUT_9 = 9
		private const val LAYOUT_6 = 6
		private const val LAYOUT_13 = 13
		private const val LAYOUT_19 = 19
		private const val LAYOUT_20 = 20
		private const val LAYOUT_32 = 32
		private const val LAYOUT_38 = 38
		private const val LAYOUT_44 = 44
		private const val LAYOUT_43 = 43
		private const val LAYOUT_41 = 41
		private const val LAYOUT_45 = 45
		private const val LAYOUT_54 = 54
		private const val LAYOUT_52 = 52
		private const val LAYOUT_53 = 53
		private const val LAYOUT_50 = 50
		private const val LAYOUT_57 = 57
		private const val LAYOUT_55 = 55
		private const val LAYOUT_64 = 64
		private const val LAYOUT_60 = 60
		private const val LAYOUT_63 = 63
		private const val LAYOUT_61 = 61
		private const val LAYOUT_62 = 62
		private const val LAYOUT_65 = 65
		private const val LAYOUT_69 = 69
		private const val LAYOUT_68 = 68
		private const val LAYOUT_66 = 66
		private const val LAYOUT_72 = 72
		private const val LAYOUT_70 = 70
		private const val LAYOUT_79 = 79
		private const val LAYOUT_77 = 77
		private const val LAYOUT_78 = 78
		private const val LAYOUT_76 = 76
		private const val LAYOUT_80 = 80
		private const val LAYOUT_81 = 81
		private const val LAYOUT_74 = 74
		private const val LAYOUT_84 = 84
		private const val LAYOUT_85 = 85
		private const val LAYOUT_96 = 96
		private const val LAYOUT_99 = 99
		private const val LAYOUT_100 = 100
		private const val LAYOUT_104 = 104
		private const val LAYOUT_103 = 103
		private const val LAYOUT_114 = 114
		private const val LAYOUT_116 = 116
		private const val LAYOUT_119 = 119
		private const val LAYOUT_120 = 120
		/**
		 * Values above 255 such as this one are still plain Int constants. No byte-sized packing
		 * is implied, so indexes past 255 are allowed.
		 */
		private const val LAYOUT_258 = 258
		private const val LAYOUT_265 = 265
		private const val LAYOUT_271 = 271
		private const val LAYOUT_276 = 276
		private const val LAYOUT_278 = 278
		private const val LAYOUT_277 = 277
		private const val LAYOUT_275 = 275
		private const val LAYOUT_279 = 279
		private const val LAYOUT_282 = 282
		private const val LAYOUT_284 = 284
		private const val LAYOUT_283 = 283
		private const val LAYOUT_287 = 287
		private const val LAYOUT_288 = 288
		private const val LAYOUT_289 = 289
		private const val LAYOUT_294 = 294
		private const val LAYOUT_295 = 295
		private const val LAYOUT_300 = 300
		private const val LAYOUT_299 = 299
		private const val LAYOUT_302 = 302
		private const val LAYOUT_303 = 303
		private const val LAYOUT_296 = 296
		private const val LAYOUT_308 = 308
		private const val LAYOUT_307 = 307
		private const val LAYOUT_312 = 312
		private const val LAYOUT_313 = 313
		private const val LAYOUT_311 = 311
		private const val LAYOUT_310 = 310
		private const val LAYOUT_314 = 314
		private const val LAYOUT_121 = 121
		private const val LAYOUT_130 = 130
		private const val LAYOUT_132 = 132
		private const val LAYOUT_142 = 142
		private const val LAYOUT_141 = 141
		private const val LAYOUT_146 = 146
		private const val LAYOUT_147 = 147
		private const val LAYOUT_149 = 149
		private const val LAYOUT_155 = 155
		private const val LAYOUT_161 = 161
		private const val LAYOUT_164 = 164
		private const val LAYOUT_166 = 166
		private const val LAYOUT_169 = 169
		private const val LAYOUT_173 = 173
		private const val LAYOUT_170 = 170
		private const val LAYOUT_174 = 174
		private const val LAYOUT_317 = 317
		private const val LAYOUT_172 = 172
		private const val LAYOUT_171 = 171
		private const val LAYOUT_188 = 188
		private const val LAYOUT_187 = 187
		private const val LAYOUT_186 = 186
		private const val LAYOUT_12 = 12
		private const val LAYOUT_315 = 315
		private const val LAYOUT_206 = 206
		private const val LAYOUT_205 = 205
		private const val LAYOUT_106 = 106
		private const val LAYOUT_207 = 207
		private const val LAYOUT_123 = 123
		/**
		 * Each constant name is derived from its value (LAYOUT_n equals n). A new entry should
		 * follow the same rule, because a name that disagrees with its value would send one
		 * layout's id to another layout's index.
		 */
		private const val LAYOUT_3 = 3
		private const val LAYOUT_266 = 266
		private const val LAYOUT_133 = 133
		private const val LAYOUT_4 = 4
		private const val LAYOUT_5 = 5
		private const val LAYOUT_24 = 24
		private const val LAYOUT_148 = 148
		private const val LAYOUT_304 = 304
		private const val LAYOUT_95 = 95
		private const val LAYOUT_88 = 88
		private const val LAYOUT_23 = 23
		private const val LAYOUT_256 = 256
		private const val LAYOUT_71 = 71
		private const val LAYOUT_318 = 318
		private const val LAYOUT_213 = 213
		private const val LAYOUT_75 = 75
		private const val LAYOUT_124 = 124
		private const val LAYOUT_87 = 87
		private const val LAYOUT_89 = 89
		private const val LAYOUT_145 = 145
		private const val LAYOUT_316 = 316
		private const val LAYOUT_140 = 140
		private const val LAYOUT_176 = 176
		private const val LAYOUT_297 = 297
		private const val LAYOUT_309 = 309
		private const val LAYOUT_286 = 286
		private const val LAYOUT_152 = 152
		private const val LAYOUT_153 = 153
		private const val LAYOUT_112 = 112
		private const val LAYOUT_110 = 110
		/**
		 * LAYOUT_320 is the highest index and is the figure the capacity above is based on.
		 */
		private const val LAYOUT_320 = 320
		private const val LAYOUT_285 = 285
		private const val LAYOUT_8 = 8
		private const val LAYOUT_86 = 86
		private const val LAYOUT_22 = 22
		private const val LAYOUT_93 = 93
		private const val LAYOUT_268 = 268
		private const val LAYOUT_122 = 122
		private const val LAYOUT_128 = 128
		private const val LAYOUT_14 = 14
		private const val LAYOUT_21 = 21
		private const val LAYOUT_214 = 214
		private const val LAYOUT_305 = 305
		private const val LAYOUT_150 = 150
		private const val LAYOUT_290 = 290
		private const val LAYOUT_255 = 255
		private const val LAYOUT_125 = 125
		private const val LAYOUT_94 = 94
		private const val LAYOUT_109 = 109
		private const val LAYOUT_151 = 151
		private const val LAYOUT_129 = 129
		private const val LAYOUT_212 = 212
		private const val LAYOUT_26 = 26
		private const val LAYOUT_111 = 111
		private const val LAYOUT_211 = 211
		private const val LAYOUT_181 = 181
		private const val LAYOUT_260 = 260
		private const val LAYOUT_210 = 210
		private const val LAYOUT_293 = 293
		private const val LAYOUT_218 = 218
		private const val LAYOUT_219 = 219
		private const val LAYOUT_154 = 154
		private const val LAYOUT_182 = 182
		private const val LAYOUT_216 = 216
		private const val LAYOUT_217 = 217
		private const val LAYOUT_29 = 29
		private const val LAYOUT_28 = 28
		private const val LAYOUT_264 = 264
		private const val LAYOUT_25 = 25
		private const val LAYOUT_261 = 261
		private const val LAYOUT_215 = 215
		private const val LAYOUT_180 = 180
		private const val LAYOUT_67 = 67
		private const val LAYOUT_319 = 319
		private const val LAYOUT_156 = 156
		private const val LAYOUT_126 = 126
		private const val LAYOUT_222 = 222
		private const val LAYOUT_159 = 159
		private const val LAYOUT_127 = 127
		private const val LAYOUT_262 = 262
		private const val LAYOUT_220 = 220
		private const val LAYOUT_291 = 291
		private const val LAYOUT_37 = 37
		private const val LAYOUT_184 = 184
		private const val LAYOUT_90 = 90
		private const val LAYOUT_224 = 224
		private const val LAYOUT_27 = 27
		private const val LAYOUT_73 = 73
		private const val LAYOUT_113 = 113
		private const val LAYOUT_92 = 92
		private const val LAYOUT_189 = 189
		private const val LAYOUT_263 = 263
		private const val LAYOUT_221 = 221
		private const val LAYOUT_185 = 185
		private const val LAYOUT_223 = 223
		private const val LAYOUT_158 = 158
		private const val LAYOUT_98 = 98
		private const val LAYOUT_177 = 177
		private const val LAYOUT_143 = 143
		private const val LAYOUT_179 = 179
		private const val LAYOUT_175 = 175
		private const val LAYOUT_178 = 178
		private const val LAYOUT_183 = 183
		private const val LAYOUT_229 = 229
		private const val LAYOUT_7 = 7
		private const val LAYOUT_270 = 270
		private const val LAYOUT_194 = 194
		private const val LAYOUT_117 = 117
		private const val LAYOUT_39 = 39
		private const val LAYOUT_36 = 36
		private const val LAYOUT_40 = 40
		private const val LAYOUT_49 = 49
		private const val LAYOUT_190 = 190
		private const val LAYOUT_192 = 192
		private const val LAYOUT_51 = 51
		private const val LAYOUT_59 = 59
		private const val LAYOUT_191 = 191
		private const val LAYOUT_199 = 199
		private const val LAYOUT_47 = 47
		private const val LAYOUT_197 = 197
		private const val LAYOUT_198 = 198
		private const val LAYOUT_46 = 46
		private const val LAYOUT_196 = 196
		private const val LAYOUT_48 = 48
		private const val LAYOUT_101 = 101
		private const val LAYOUT_58 = 58
		private const val LAYOUT_82 = 82
		private const val LAYOUT_195 = 195
		private const val LAYOUT_273 = 273
		private const val LAYOUT_202 = 202
		private const val LAYOUT_203 = 203
		private const val LAYOUT_201 = 201
		private const val LAYOUT_200 = 200
		private const val LAYOUT_225 = 225
		private const val LAYOUT_228 = 228
		private const val LAYOUT_227 = 227
		private const val LAYOUT_226 = 226
		private const val LAYOUT_233 = 233
		private const val LAYOUT_83 = 83
		private const val LAYOUT_274 = 274
		private const val LAYOUT_232 = 232
		private const val LAYOUT_234 = 234
		private const val LAYOUT_230 = 230
		private const val LAYOUT_231 = 231
		private const val LAYOUT_237 = 237
		private const val LAYOUT_280 = 280
		private const val LAYOUT_162 = 162
		private const val LAYOUT_115 = 115
		private const val LAYOUT_163 = 163
		private const val LAYOUT_167 = 167
		private const val LAYOUT_168 = 168
		private const val LAYOUT_165 = 165
		private const val LAYOUT_235 = 235
		private const val LAYOUT_238 = 238
		private const val LAYOUT_11 = 11
		private const val LAYOUT_267 = 267
		private const val LAYOUT_239 = 239
		private const val LAYOUT_107 = 107
		private const val LAYOUT_236 = 236
		private const val LAYOUT_240 = 240
		private const val LAYOUT_108 = 108
		private const val LAYOUT_281 = 281
		private const val LAYOUT_243 = 243
		private const val LAYOUT_56 = 56
		private const val LAYOUT_160 = 160
		private const val LAYOUT_33 = 33
		private const val LAYOUT_241 = 241
		private const val LAYOUT_244 = 244
		private const val LAYOUT_30 = 30
		private const val LAYOUT_242 = 242
		private const val LAYOUT_102 = 102
		private const val LAYOUT_35 = 35
		private const val LAYOUT_245 = 245
		private const val LAYOUT_10 = 10
		private const val LAYOUT_134 = 134
		private const val LAYOUT_131 = 131
		private const val LAYOUT_272 = 272
		private const val LAYOUT_137 = 137
		private const val LAYOUT_135 = 135
		private const val LAYOUT_42 = 42
		private const val LAYOUT_259 = 259
		private const val LAYOUT_136 = 136
		private const val LAYOUT_139 = 139
		private const val LAYOUT_292 = 292
		private const val LAYOUT_246 = 246
		private const val LAYOUT_247 = 247
		private const val LAYOUT_249 = 249
		private const val LAYOUT_118 = 118
		private const val LAYOUT_138 = 138
		private const val LAYOUT_144 = 144
		private const val LAYOUT_248 = 248
		private const val LAYOUT_157 = 157
		private const val LAYOUT_298 = 298
		private const val LAYOUT_301 = 301
		private const val LAYOUT_251 = 251
		private const val LAYOUT_254 = 254
		private const val LAYOUT_31 = 31
		private const val LAYOUT_306 = 306
		private const val LAYOUT_91 = 91
		private const val LAYOUT_269 = 269
		private const val LAYOUT_250 = 250
		private const val LAYOUT_105 = 105
		private const val LAYOUT_34 = 34
		private const val LAYOUT_257 = 257
		/**
		 * Before adding a layout, check that its index is not already used here. Two constants
		 * with the same value would compile without error but would alias two layouts.
		 */
		private const val LAYOUT_15 = 15
		private const val LAYOUT_97 = 97
	}

}
