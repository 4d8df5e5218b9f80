/*
 * Prints the id of each type/name argument by reflecting on the nested class of R named by the
 * type, as hex, or as a braced list of hex ids when the field holds an int array.
 */
import java.util.Arrays;
import java.util.stream.Collectors;
import origin.originmobile.R;

// Looks up each <type>/<name> argument in R, as Android's resource lookup does for app code.
// Run after the build: java -cp target/classes example/ResourceIds.java string/ApplicationTitle
public class ResourceIds {
    public static void main(String[] args) {
        for (String arg : args) {
            int slash = arg.indexOf('/');
            Object value;
            try {
                // With no slash the type part is empty, so the lookup of R$ fails and the argument
                // is reported as not in R.
                value = Class.forName(R.class.getName() + "$" + arg.substring(0, Math.max(slash, 0)))
                        .getField(arg.substring(slash + 1)).get(null);
            } catch (ReflectiveOperationException e) {
                System.out.println(arg + ": not in R");
                continue;
            }
            if (value instanceof int[]) {
                value = Arrays.stream((int[]) value).mapToObj(ResourceIds::hex)
                        .collect(Collectors.joining(", ", "{", "}"));
            } else {
                value = hex((int) value);
            }
            System.out.println(arg + " = " + value);
        }
    }

    private static String hex(int id) {
        // Pads to eight hex digits, so 255 prints as 0x000000ff.
        return String.format("0x%08x", id);
    }
}
