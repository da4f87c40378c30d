/*
 * Converts float and double values between IEEE 754 binary bit patterns (BFP) and hexadecimal
 * floating point (HFP) words laid out as a sign bit, a 7-bit exponent counting powers of 16, and a
 * 24-bit or 56-bit fraction. The methods that produce HFP scale the binary exponent into base 16
 * and shift the fraction right to absorb the remainder; the methods that read HFP do the reverse
 * and renormalize. Each instance keeps roundHFP for the direction into HFP and roundBFP for the
 * direction back, and the private round helpers drop low bits by truncation, round-half-up or
 * round-half-to-even.
 */
package ca.quabeto.io;

public
class FloatConverter
{
   public static final int   HMAXF    = 0x7fffffff;
   public static final long  HMAXD    = 0x7fffffffffffffffL;
   public static final int   ROUND_0  = 0;
   public static final int   ROUND_BIAS = 1;
   public static final int   ROUND_NEAR = 4;

   /**
    * Copied into each instance's fields at construction, so changing them affects only converters
    * made afterwards; trace makes every conversion print its fields to standard output.
    */
   public static int  DEF_ROUND_BFP = ROUND_NEAR;
   public static int  DEF_ROUND_HFP = ROUND_0;
   public static boolean  DEF_NORM_HFP = false;
   public static boolean  trace = false;

   private int roundBFP = DEF_ROUND_BFP;
   private int roundHFP = DEF_ROUND_HFP;
   private boolean  normalizeHFP  = DEF_NORM_HFP;


   public FloatConverter()
   {
   }

   public void setRoundBFP(int round)
   {
      // Any value other than the three mode constants is ignored and the previous mode is kept.
      switch (round)
      {
      case ROUND_0:
      case ROUND_BIAS:
      case ROUND_NEAR:
         roundBFP = round;
         break;
      }
   }

   public int getRoundBFP()
   {
      return roundBFP;
   }

   public void setRoundHFP(int round)
   {
      switch (round)
      {
      case ROUND_0:
      case ROUND_BIAS:
      case ROUND_NEAR:
         roundHFP = round;
         break;
      }
   }

   public int getRoundHFP()
   {
      return roundHFP;
   }

   public void setNormalizeHFP(boolean enable)
   {
      normalizeHFP = enable;
   }

   public boolean getNormalizeHFP()
   {
      return normalizeHFP;
   }

   public int floatToIntBits(float value)
   {
      int bits = Float.floatToIntBits(value);
      int sign = bits & 0x80000000;
      int exp  = (bits & 0x7f800000) >> 23;
      int man  = bits & 0x7fffff;

      if (trace)
      {
         System.out.print("floatToIntBits:");
         System.out.print(" bits = " + TraceObject.toHex(bits));
         System.out.print(" sign = " + TraceObject.toHex(sign));
         System.out.print(" exp = " + TraceObject.toHex(exp));
         System.out.print(" man = " + TraceObject.toHex(man));
         System.out.print(" value = " + value);
         System.out.println("");
      }

      // Positive or negative zero carries only the sign bit and maps to itself.
      if (bits == sign)
         return sign;

      switch (exp)
      {
      case 0x0:
         // A subnormal has no implicit bit, so its fraction is shifted up until bit 23 is set,
         // lowering the exponent once per extra shift.
         man <<= 1;
         while ((man & 0x800000) == 0)
         {
            man <<= 1;
            exp--;
         }
         break;
      case 0xff:
         switch (man)
         {
         case 0x0:
            // Infinity becomes the largest HFP magnitude with its sign kept; NaN becomes the
            // positive largest magnitude.
            return (sign | HMAXF);
         default:
            return HMAXF;
         }
      default:
         man |= 0x800000;
         break;
      }
      // With the leading bit at bit 23, the binary exponent plus 130 is four times the HFP
      // exponent plus a remainder; e.g. 1.0f has exponent 127, and 257 = 4*64 + 1, so the exponent
      // becomes 65 and 0x800000 is shifted right by 3 to 0x100000, giving 0x41100000.
      exp += 130;
      int rem  = exp % 4;
      exp >>= 2;
      if (rem > 0)
      {
         exp++;
         rem = 4 - rem;
         man = round(man, rem, roundHFP);
      }
      return (sign | (exp << 24) | man);
   }

   public float intBitsToFloat(int bits)
   {
      int sign = bits & 0x80000000;
      int exp  = (bits & 0x7f000000) >> 24;
      int man  = bits & 0x00ffffff;

      if (trace)
      {
         System.out.print("intBitsToFloat:");
         System.out.print(" bits = " + TraceObject.toHex(bits));
         System.out.print(" sign = " + TraceObject.toHex(sign));
         System.out.print(" exp = " + TraceObject.toHex(exp));
         System.out.print(" man = " + TraceObject.toHex(man));
         System.out.println("");
      }

      if (bits == sign)
         return Float.intBitsToFloat(sign);

      // Undoes that scaling; 0x41100000 gives 65*4 - 130 = 130, and three left shifts of 0x100000
      // below bring it to 0x800000 with exponent 127, which is 1.0f.
      exp <<= 2;
      exp -= 130;
      if (exp < 1)
      {
         int shift = 0;
         int remaining = man;
         // Below the normal range the fraction is shifted right until the exponent reaches 1; if
         // the fraction runs out first, the value is too small and a signed zero is returned.
         while (exp < 1 && remaining > 0)
         {
            remaining >>= 1;
            exp++;
            shift++;
         }
         if (exp < 1)						// all bits were truncated in this conversion
            return Float.intBitsToFloat(sign);
         man = round(man, shift, roundBFP);
         if (man == 0)
            Float.intBitsToFloat(sign);
         if ((man & 0x800000) == 0)
            exp = 0;
      }
      else
      {
         while (exp > 1 && (man & 0x800000) == 0)
         {
            man <<= 1;
            exp--;
         }
         if ((man & 0x800000) == 0)
            exp = 0;
         else if (exp > 0xfe)
         {
            // Overflow saturates: ROUND_0 keeps the largest finite float, and every other mode
            // gives infinity.
            switch (this.roundBFP)
            {
            case ROUND_0:
               exp = 0xfe;
               man = 0xffffff;
               break;
            default:
               exp = 0xff;
               man = 0;
               break;
            }
         }
      }

      return Float.intBitsToFloat(sign | (exp << 23) | (man & 0x7fffff));
   }

   public long doubleToLongBits(double value)
   {
      long bits     = Double.doubleToLongBits(value);
      long sign     = bits & 0x8000000000000000L;
      int  exp      = (int)((bits & 0x7ff0000000000000L) >> 52);
      long man      = bits & 0x000fffffffffffffL;

      if (trace)
      {
         System.out.print("doubleToLongBits:");
         System.out.print(" bits = " + TraceObject.toHex(bits));
         System.out.print(" sign = " + TraceObject.toHex(sign));
         System.out.print(" exp = " + TraceObject.toHex(exp));
         System.out.print(" man = " + TraceObject.toHex(man));
         System.out.print(" value = " + value);
         System.out.println("");
      }

      if (bits == sign)
         return sign;

      switch (exp)
      {
      case 0:
         return sign;
      case 0x7ff:
         if (man == 0)
            return (sign | HMAXD);
         else
            return HMAXD;
      default:
         if (exp > (127 * 4) + (189 + 577))
            return sign | HMAXD;						// exceeds limit of HFP, set to max
         else if (exp < (186 + 577))					// too small to be represented in HFP,
         {											// set to zero
            // With normalizeHFP set, every value below the normalized range becomes zero instead.
            if (normalizeHFP || exp < (134 + 577))
               return sign;
         }
         man <<= 3;									// align the fraction to 56 bits
         man  |= 0x0080000000000000L;					// add the implicit leading 1

         // Values just below the smallest normalized exponent keep exponent 0 and a fraction
         // shifted right by the shortfall, rounded with roundHFP.
         if (exp < (189 + 577))
         {
            // reduce mantissa to work with HFP allowable range
            man = round(man, (189 + 577) - exp, roundHFP);
            return sign | man;
         }

         // For 1.0 the exponent 1023 minus 766 is 257 = 4*64 + 1, so the HFP exponent is 65 and
         // 0x0080000000000000 is shifted right by 3 without rounding, giving 0x4110000000000000.
         exp -= (189 + 577);
         int rem  = exp % 4;
         exp >>= 2;
         if (rem > 0)
         {
            exp++;
            man >>= 4 - rem;
         }
         return (sign | ((long)exp << 56) | man);
      }
   }

   public double longBitsToDouble(long bits)
   {
      long sign = bits & 0x8000000000000000L;
      int exp  = (int)((bits & 0x7f00000000000000L) >> 56);
      long man = bits & 0x00ffffffffffffffL;

      if (trace)
      {
         System.out.print("longBitsToDouble:");
         System.out.print(" bits = " + TraceObject.toHex(bits));
         System.out.print(" sign = " + TraceObject.toHex(sign));
         System.out.print(" exp = " + TraceObject.toHex(exp));
         System.out.print(" man = " + TraceObject.toHex(man));
         System.out.println("");
      }

      if (bits == sign)
			return Double.longBitsToDouble(sign);

      // Exponents 0..127 map to 766..1274; normalization below lowers this by at most 55 and
      // rounding raises it by at most 1, so the result always stays in the double's normal
      // exponent range.
      exp <<= 2;
      exp += 577+189;
      if (man == 0L)
         return Double.longBitsToDouble(sign);
      while ((man & 0x0080000000000000L) == 0L)
      {
         man <<= 1;
         exp--;
      }
      man = round(man, 0x3, roundBFP);
		if ((man & 0x0020000000000000L) > 0L)
			exp++;								// adjust for a carry out of rounding
      man &= 0xfffffffffffffL;					// clear the leading 1
      return Double.longBitsToDouble(sign | ((long)exp << 52) | man);
   }

   private int round(int value, int shift, int round)
   {
      if (trace)
      {
         System.out.println("round(" + TraceObject.toHex(value) + ", " + shift + ", " + round);
      }
      long l = value;
      // Moves the bits to be discarded into the low 32 bits of l, with the kept bits above them;
      // adding 0x80000000 then carries into the kept part when the discarded bits are at least
      // half.
      l <<= 32 - shift;
      boolean test = false;
      switch (round)
      {
      case ROUND_0:
            break;
      case ROUND_NEAR:
         // ROUND_NEAR falls through into ROUND_BIAS; on an exact tie the carry is made and bit 32
         // is then cleared, so kept 5 becomes 6 while kept 4 stays 4.
         test = (l & 0xffffffffL) == 0x80000000L;
      case ROUND_BIAS:
         l += 0x80000000L;
         if (test)
            l &= ~0x1ffffffffL;
         break;
      }
      value = (int)(l >> 32);
      if (trace)
      {
         System.out.println("round = " + TraceObject.toHex(value));
      }
      return value;
   }

   private long round(long value, int shift, int round)
   {
      if (trace)
      {
         System.out.println("round(" + TraceObject.toHex(value) + ", " + shift + ", " + round);
      }
      long l = value;
      value >>= shift;
      // l keeps only the discarded low bits and is then shifted so their top bit becomes the sign
      // bit; a negative l means at least half was discarded.
      l -= (value << shift);
      l <<= 64 - shift;
      boolean test = false;
      switch (round)
      {
      case ROUND_0:
            break;
      case ROUND_NEAR:
         // A tie is the top bit alone; after rounding up, clearing bit 0 gives round-half-to-even
         // as in the int version.
         test = l == 0x8000000000000000L;
      case ROUND_BIAS:
         if (l < 0)
            value++;
         if (test)
            value &= ~(1L);
         break;
      }
      if (trace)
      {
         System.out.println("round = " + TraceObject.toHex(value));
      }
      return value;
   }
}
