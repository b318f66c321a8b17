package io.telvitor.fastqrcodegen;

import java.util.Arrays;
import java.util.Objects;

/**
 * Computes Reed-Solomon ECC remainders quickly for a given degree, optimized for the QR Code algorithm.
 */
final class ReedSolomonGenerator {

	/*---- Static factory mechanism ----*/

	public static final Memoizer<Integer,ReedSolomonGenerator> cache = new Memoizer<>(key -> {
		// The cache key is the ECC degree, so every caller asking for the same degree shares one
		// generator and its table.
		int degree = key;
		return new ReedSolomonGenerator(degree);
	});


	/*---- Instance fields ----*/

	// For fast calculation of the ECC, we precompute the polynomial remainder
	// for every one-byte prefix. Then a series of table lookups suffice to
	// calculate the entire remainder.
	private byte[][] multTable;


	/*---- Constructor (low level) ----*/

	/**
	 * Creates a Reed-Solomon ECC generator for the specified degree.
	 * @param degree the divisor polynomial's degree, which is the quantity of ECC codewords generated
	 * @throws IllegalArgumentException if the degree is outside the range [1, 255]
	 */
	private ReedSolomonGenerator(int degree) {
		if (degree < 1 || degree > 255)
			throw new IllegalArgumentException("Degree out of range");
		
		// Start with the monomial x^0
		byte[] coefficients = new byte[degree];
		// Coefficients are stored highest power first, so the last slot holds the constant term
		// and starts at 1.
		coefficients[degree - 1] = 1;
		
		// Compute the product polynomial (x - r^0) * (x - r^1) * (x - r^2) * ... * (x - r^{degree-1}),
		// dropping the highest monomial term which is always 1x^degree.
		// Note that r = 0x02, which is a generator element of this field GF(2^8/0x11D).
		int root = 1;
		for (int z = 0; z < degree; z++) {
			// Multiply the current product by (x - r^z)
			for (int j = 0; j < degree; j++) {
				// Each pass multiplies by x and subtracts r^z times the polynomial; in GF(2^8)
				// subtraction is XOR.
				coefficients[j] = (byte)multiply(coefficients[j] & 0xFF, root);
				if (j + 1 < degree)
					coefficients[j] ^= coefficients[j + 1];
			}
			// Advances root to the next power of 0x02, so for degree 3 the roots are 1, 2 and 4.
			root = multiply(root, 0x02);
		}

		// Precompute the product of every byte value with each coefficient
		multTable = new byte[256][degree];
		for (int i = 0; i < multTable.length; i++) {
			for (int j = 0; j < degree; j++)
				multTable[i][j] = (byte)multiply(i, coefficients[j] & 0xFF);
		}
	}
	
	
	/*---- Reed-Solomon ECC generation functions ----*/
	
	/**
	 * Computes the Reed-Solomon error correction codewords for the specified input,
	 * using this generator. Assumes each input is valid and within range.
	 * @param data the input data codewords, all in the range [0, 256)
	 * @param dataOff the offset into {@code data} where useful data starts
	 * @param dataLen the number of data codewords to process
	 * @param ecc the buffer to receive the output codeword data
	 * @throws NullPointerException if either array is {@code null}
	 */
	public void getRemainder(byte[] data, int dataOff, int dataLen, byte[] ecc) {
		// ecc must be at least degree bytes long, because every index below degree - 1 is written.
		Objects.requireNonNull(data);
		Objects.requireNonNull(ecc);
		int degree = multTable[0].length;
		Arrays.fill(ecc, (byte)0);
		
		// Polynomial division using Horner's method
		int end = dataOff + dataLen;
		for (; dataOff < end; dataOff ++) {
			// The byte leaving the remainder is the data byte XOR the leading remainder byte; its
			// table row is then XORed into the shifted remainder.
			byte[] table = multTable[(data[dataOff] ^ ecc[0]) & 0xFF];
			for (int j = 0; j < degree - 1; j++)
				ecc[j] = (byte)(ecc[j + 1] ^ table[j]);
			// The lowest coefficient has no higher neighbour to shift in, so it takes the table
			// value alone.
			ecc[degree - 1] = table[degree - 1];
		}
	}
	
	
	/*---- Private helper functions ----*/
	
	/**
	 * Returns the product of the two given field elements, modulo GF(2^8/0x11D). The arguments and result
	 * are unsigned 8-bit integers. This implementation requires no look-up tables and runs in constant time.
	 * @param x one of the elements, which is an unsigned 8-bit integer
	 * @param y one of the elements, which is an unsigned 8-bit integer
	 * @return the product of x and y, which is an unsigned 8-bit integer
	 */
	private static int multiply(int x, int y) {
		// Shift-and-add multiplication from the high bit down; reducing by 0x11D whenever bit 8 is
		// set keeps z within 8 bits.
		int z = 0;
		for (int i = 7; i >= 0; i--) {
			z = (z << 1) ^ ((z >>> 7) * 0x11D);
			z ^= ((y >>> i) & 1) * x;
		}
		return z;
	}
	
}
