/* Office suite stand-in (not the real suite): selected pictures. */
package application.workbooks.workbook.shapes;

public class ShapeRange {
}
