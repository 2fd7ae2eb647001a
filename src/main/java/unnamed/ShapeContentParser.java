/*
 * Parses one shape entry of a Lottie animation from JSON. It reads just enough of the object to
 * learn its type string, plus an optional direction value. Then it hands the reader to the parser
 * for that type, skips whatever fields remain and closes the object.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Logger;

import java.io.IOException;

public class ShapeContentParser {

   /**
    * selectName returns the index of the matched name: 0 for "ty" and 1 for "d". The switch below
    * is keyed on those indices.
    */
   public static JsonReader.Options typeAndNameOptions = JsonReader.Options.of("ty", "d");

   public static ShapeContent parse(JsonReader reader, LottieComposition composition) throws IOException {
      reader.beginObject();
      String type = null;
      // Stays 2 unless a "d" field appears before "ty". Fields after "ty" are left to the
      // type-specific parser.
      int ellipseDirection = 2;

       // Stop as soon as the type is known; the type-specific parser reads the rest of the object.
       typeLoop:
       while(reader.hasNext()) {
           switch(reader.selectName(typeAndNameOptions)) {
               case 0:
                   type = reader.nextString();
                   break typeLoop;
               case 1:
                   // Example: with fields "d": 3 then "ty": "el", the direction becomes 3 and
                   // EllipseParser receives it.
                   ellipseDirection = reader.nextInt();
                   continue;
               default:
                   // Any other field before "ty" is discarded, name and value.
                   reader.skipName();
                   reader.skipValue();
               }
       }

      if(type == null) {
         // Reached when the object has no "ty" field at all; no content is produced.
         return null;
      } else {
         String phase = type;
         // Stays -1 for any type string not listed below, which leads to the default branch of the
         // next switch.
         byte shapeType = -1;
         // Switches on the string's hashCode, then confirms with equals in each case so a
         // colliding string cannot pick the wrong shape. For example, "fl" sets 3 and is parsed by
         // FillParser.
         switch(type.hashCode()) {
         case 3239:
            if(phase.equals("el")) {
               shapeType = 7;
            }
            break;
         case 3270:
            if(phase.equals("fl")) {
               shapeType = 3;
            }
            break;
         case 3295:
            if(phase.equals("gf")) {
               shapeType = 4;
            }
            break;
         case 3307:
            if(phase.equals("gr")) {
               shapeType = 0;
            }
            break;
         case 3308:
            if(phase.equals("gs")) {
               shapeType = 2;
            }
            break;
         case 3488:
            if(phase.equals("mm")) {
               shapeType = 11;
            }
            break;
         case 3633:
            if(phase.equals("rc")) {
               shapeType = 8;
            }
            break;
         case 3646:
            if(phase.equals("rp")) {
               shapeType = 12;
            }
            break;
         case 3669:
            if(phase.equals("sh")) {
               shapeType = 6;
            }
            break;
         case 3679:
            if(phase.equals("sr")) {
               shapeType = 10;
            }
            break;
         case 3681:
            if(phase.equals("st")) {
               shapeType = 1;
            }
            break;
         case 3705:
            if(phase.equals("tm")) {
               shapeType = 9;
            }
            break;
         case 3710:
            if(phase.equals("tr")) {
               shapeType = 5;
            }
         }

          ShapeContent content = null;
          // Each handler continues reading from the current position, inside the same open object.
          switch(shapeType) {
         case 0:
            content = ShapeGroupParser.parse(reader, composition);
            break;
         case 1:
            content = StrokeParser.parse(reader, composition);
            break;
         case 2:
            content = GradientStrokeParser.parse(reader, composition);
            break;
         case 3:
            content = FillParser.parse(reader, composition);
            break;
         case 4:
            content = GradientFillParser.parse(reader, composition);
            break;
         case 5:
            content = TransformParser.parse(reader, composition);
            break;
         case 6:
            content = ShapePathParser.parse(reader, composition);
            break;
         case 7:
            // Ellipse is the only type that receives the direction read before "ty".
            content = EllipseParser.parse(reader, composition, ellipseDirection);
            break;
         case 8:
            content = RectangleParser.parse(reader, composition);
            break;
         case 9:
            content = TrimPathParser.parse(reader, composition);
            break;
         case 10:
            content = StarParser.parse(reader, composition);
            break;
         case 11:
            // This parser takes only the reader; the warning is added to the composition after
            // parsing.
            content = MergePathsParser.parse(reader);
            composition.addWarning("Animation contains merge paths. Merge paths are only supported on KitKat+ and must be manually enabled by calling enableMergePathsForKitKatAndAbove().");
            break;
         case 12:
            content = RepeaterParser.parse(reader, composition);
            break;
         default:
            // Unknown types still return normally, with null content, after the loop below
            // consumes their fields.
            Logger.warning("Unknown shape type " + type);
         }

          // Consumes any values the chosen parser left unread, or the whole rest of the object for
          // an unknown type, so that endObject matches beginObject.
          while(reader.hasNext()) {
            reader.skipValue();
         }

         reader.endObject();
         return content;
      }
   }
}
