package unnamed;

/**
 * One step over a shared CipherState. The five bitsliced round steps implement it, and none of
 * them reads or writes the two arrays.
 */
interface BlockTransform {

	void transform(byte[] input, byte[] output);
}
