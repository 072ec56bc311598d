/*
 * Runs each step once on a CipherState whose every field holds a pseudo-random long from seed 42.
 * It then asserts identities that must hold between the words the step leaves behind.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.Function;

import org.junit.Test;

public class BlockTransformTest {

    /** Runs one step, through BlockTransform, on a state filled from a seeded random source. */
    private static CipherState run(Function<CipherState, BlockTransform> step) throws IllegalAccessException {
        CipherState state = new CipherState();
        Random random = new Random(42);
        // getDeclaredFields has no specified order, so which value reaches which field may vary
        // between runtimes; each assertion relates final words rather than fixed numbers.
        for (Field field : CipherState.class.getDeclaredFields()) {
            field.setLong(state, random.nextLong());
        }
        // The steps work on the state alone, so both arrays are null.
        step.apply(state).transform(null, null);
        return state;
    }

    @Test
    public void bitsliceRoundFunctionEndsWithItsStatedWords() throws IllegalAccessException {
        CipherState s = run(BitsliceRoundFunction::new);
        // A worked case in four bits: N = 1100 and F = 1010 give N & ~F = 0100, N & F = 1000 and F
        // ^ N = 0110.
        assertEquals(s.N & ~s.F, s.bt);
        assertEquals(s.N & ~s.F, s.bv);
        assertEquals(s.N & s.F, s.bo);
        assertEquals(s.N & s.F, s.W);
        assertEquals(s.F ^ s.N, s.aN);
    }

    @Test
    public void bitsliceRoundLeavesComplements() throws IllegalAccessException {
        CipherState s = run(BitsliceRound::new);
        assertEquals(~s.w44, s.w160);
        assertEquals(~s.w122, s.w167);
        assertEquals(~s.w124, s.w174);
        assertEquals(~s.w64, s.w82);
    }

    @Test
    public void bitsliceCipherLeavesItsResultInSlice130() throws IllegalAccessException {
        CipherState s = run(BitsliceCipher::new);
        assertEquals(((s.slice27 | s.slice35) ^ s.slice97) | s.slice57, s.slice130);
    }

    @Test
    public void cipherStateTransformEndsWithTheMaskedPair() throws IllegalAccessException {
        CipherState s = run(CipherStateTransform::new);
        assertEquals(s.s53 & ~s.s45, s.s89);
        assertEquals(s.s45 & ~s.s53, s.s157);
    }

    @Test
    public void roundTransformEndsWithCzMaskedByA() throws IllegalAccessException {
        CipherState s = run(RoundTransform::new);
        assertEquals(s.cz & ~s.A, s.bx);
    }
}
