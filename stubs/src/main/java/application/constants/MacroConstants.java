/* Office suite stand-in (not the real suite): the suite's constants interface (none are used). */
package application.constants;

public interface MacroConstants {
}
