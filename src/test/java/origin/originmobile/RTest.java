/*
 * Checks the ids in R by reflection. The first test requires that each nested class except
 * styleable has a top byte of 0x7f, uses one type byte that no other class shares, and repeats no
 * id. The second test requires that each styleable index lies inside its strictly ascending array
 * and points at the matching attribute.
 */
package origin.originmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
    @Test
    public void eachTypeHasItsOwnTypeByteAndNoIdRepeats() throws Exception {
        Map<Integer, String> typeOfByte = new HashMap<>();
        Map<Integer, String> nameOfId = new HashMap<>();
        for (Class<?> type : R.class.getClasses()) {
            // Styleable fields are read in the second test as array indices and int arrays, so
            // they are left out of the id checks.
            if (type == R.styleable.class) {
                continue;
            }
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                String name = type.getSimpleName() + "/" + field.getName();
                int id = field.getInt(null);
                assertEquals(name, 0x7f, id >>> 24);
                // The first field fixes the type byte for its class, so for an id of 0x7f0c0003
                // the byte is 0x0c, and every later field of that class must match it.
                if (typeByte == null) {
                    typeByte = (id >>> 16) & 0xff;
                    // put returns the previous owner, so a non-null result means two types claim
                    // the same byte.
                    assertNull(name + " shares its type byte", typeOfByte.put(typeByte, type.getSimpleName()));
                }
                assertEquals(name, (int) typeByte, (id >>> 16) & 0xff);
                assertNull(name + " shares its id", nameOfId.put(id, name));
            }
        }
        // A class with no fields never sets a type byte, so only classes that have fields are
        // counted here.
        assertEquals(12, typeOfByte.size());
    }

    @Test
    public void eachIndexPointsAtItsAttributeInAnAscendingSet() throws Exception {
        Map<String, int[]> sets = new HashMap<>();
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() == int[].class) {
                int[] set = (int[]) field.get(null);
                for (int i = 1; i < set.length; i++) {
                    assertTrue(field.getName() + " ascends", set[i - 1] < set[i]);
                }
                sets.put(field.getName(), set);
            }
        }
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() != int.class) {
                continue;
            }
            String name = field.getName();
            String set = null;
            for (String candidate : sets.keySet()) {
                // The longest matching prefix wins, so with arrays A and A_B the index A_B_c
                // belongs to A_B.
                if (name.startsWith(candidate + "_") && (set == null || candidate.length() > set.length())) {
                    set = candidate;
                }
            }
            assertNotNull(name + " has its set", set);
            int index = field.getInt(null);
            assertTrue(name + " lies inside " + set, index >= 0 && index < sets.get(set).length);
            int attribute = sets.get(set)[index];
            String attr = name.substring(set.length() + 1);
            // Names with the android_ prefix are checked only for a top byte of 0x01, while every
            // other name must equal the R.attr field of the same name.
            if (attr.startsWith("android_")) {
                assertEquals(name + " points at a framework id", 0x01, attribute >>> 24);
            } else {
                assertEquals(name, R.attr.class.getField(attr).getInt(null), attribute);
            }
        }
    }
}
