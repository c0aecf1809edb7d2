/*
 * Runs a picture-tracing level. For a level name taken from the activity arguments, it shows a
 * picture and a Spine skeleton, then turns the path, line, polyline, polygon and rect elements of
 * an SVG-like text file into strokes of densely sampled points. Path data goes through toAudio and
 * parseSegment into Segment objects, and resolveSegment makes them absolute in document order.
 * sampleBezier turns each segment or edge into 200 points, which are then shifted into world
 * coordinates. A second file lists stroke kind codes that set the order of orderedStrokes, which
 * drawTraceDots paints as dots. start loads the first level through layoutCover, initBackKey and
 * onPauseClicked; when initPauseButton's tween completes, it loads the next argument or finishes
 * the activity.
 */
package com.obmebex.lms.zhstory.object.trace.tree;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.object.trace.tree.entity.ObjectTraceTreeTracer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ObjectTraceTreeWorld extends BaseWorld implements PointerListener {

    public static final int TYPE_PATH = 1;

    /********************* 数据结构类型定义 *****************************/
    public static final int TYPE_BEZIER = 0;

    /**
     * TYPE_BEZIER (0) above and TYPE_LINE to TYPE_RECT (1 to 4) are the stroke kind codes read
     * from the curve_type file; parseTraceFile compares each code against them to pick which queue
     * supplies the next stroke.
     */
    public static final int TYPE_LINE = 1;

    public static final int TYPE_POLYLINE = 2;

    public static final int TYPE_POLYGON = 3;

    public static final int TYPE_RECT = 4;

    /**
     * Subtracted from every sampled x before getOffsetX() is added, so an SVG x of 300 with an
     * offset of 40 lands at 190.
     */
    public static final int X_OFFSET = 150;

    // 每段曲线的采样点数量
    public static final int SAMPLE_COUNT = 200;

    /**
     * Index into storyActivity.getArguments() of the level now shown; the initPauseButton tween
     * callback advances it by one.
     */
    public int levelIndex;

    /**
     * update advances this by 8 each frame and wraps it to 0 once it reaches allPoints.size(), so
     * it stays 0 while allPoints is empty.
     */
    public int strokeIndex;

    public int pointIndex;

    /**
     * Set to 5 in init.
     */
    public int stepCount;

    /**
     * drawTraceDots paints the first finishedPointCount entries of allPoints in white, so this
     * must not exceed allPoints.size().
     */
    public int finishedPointCount;

    /**
     * While true, draw skips the trace dots and the arrow; initPauseButton sets it and
     * onPauseClicked clears it.
     */
    public boolean isAnimating;

    public StoryEntity hintButton;

    public StoryEntity nextButton;

    // 描摹的轨迹点序列
    public List<Vector2[]> bezierSamples = new ArrayList<Vector2[]>();

    // 所有的点集合
    public List<Vector2> allPoints = new ArrayList<Vector2>();

    // 有顺序的点集合,每一个笔画的点放到一个 list<Vector2> 里
    public List<List<Vector2>> orderedStrokes = new ArrayList<List<Vector2>>();

    public int pathCount;

    public Bezier<Vector2> curveBezier;

    /**
     * Dragging arrow sprite; its getStrokeIndex() tells drawTraceDots how many strokes of
     * orderedStrokes to paint as finished, and draw renders it only while its visibility is 0.
     */
    public ObjectTraceTreeTracer traceArrow;

    public SpriteEntity traceImage;

    TextureRegion backgroundRegion;

    TextureRegion arrowRegion;

    List<SpriteEntity> pendingSprites = new ArrayList<SpriteEntity>();

    List<SpriteEntity> doneSprites = new ArrayList<SpriteEntity>();

    List<SpriteEntity> hintSprites = new ArrayList<SpriteEntity>();

    public List<String> pathStrings = new ArrayList<String>();

    /**
     * Current argument string; it forms the names image_<name>.png, <name>.skel, trace_<name>.txt
     * and curve_type_<name>.txt that the level loads.
     */
    public String levelName;

    public SpineAnimationEntity skeletonActor;

    public ObjectTraceTreeWorld(AssetLoader asset) {
        super(asset);
    }

    /**
     * Builds the entities for argument 0 once; later levels reuse traceImage and only swap its
     * texture in onPauseClicked, while the skeleton data stays the one loaded here.
     */
    @Override
    public void init() {
        super.init();
        levelIndex = 0;
        levelName = storyActivity.getArguments()[levelIndex];
        stepCount = 5;
        TextureRegion trDraggingArrow = asset.loadAtlasRegion(asset.getAssetPath() + "/static.txt", "arrow");
        traceArrow = new ObjectTraceTreeTracer(new SpriteEntity(trDraggingArrow));
        // Visibility 1 keeps the arrow out of draw until initBackKey switches it to 0.
        traceArrow.setVisibility(1);

        TextureRegion trRegion = asset.loadTextureRegion(asset.getAssetPath() + "/image_" + levelName + ".png");
        traceImage = new SpriteEntity(trRegion);
        // The picture is centred 600 and 400 units from the world offset; the skeleton below is
        // positioned with the same numbers.
        traceImage.setCenterPosition(getOffsetX() + 600, getOffsetY() + 400);
        addEntity(traceImage);
        traceImage.setVisibility(1);

        skeletonActor = new SpineAnimationEntity(asset.loadSpineData(asset.getAssetPath() + "/" + levelName + ".skel"));
        addEntity(skeletonActor);
        skeletonActor.setPosition(getOffsetX() + 600, getOffsetY() + 400);
        skeletonActor.setVisibility(1);
    }

    /**
     * Input is enabled before layoutCover loads and parses the level, so pointer events can arrive
     * as soon as the strokes exist.
     */
    @Override
    public void start() {
        enableInput();
        layoutCover();
    }

    /**
     * Input is disabled first so no pointer events reach the world during the 0.5 second delay
     * before the activity closes.
     */
    @Override
    public void finish() {
        disableInput();
        schedule(new Timer.Task() {
            @Override
            public void run() {
                storyActivity.finish();
            }
        }, 0.5f);
    }

    /**
     * Also reached from the initPauseButton tween callback, so every level, the first included, is
     * set up through initBackKey.
     */
    public void layoutCover() {
        initBackKey();
    }

    /**
     * End-of-level transition: it hides the arrow, sets isAnimating so draw stops painting dots,
     * fades the picture with tween type 8 over 0.5 seconds, and loops the skeleton's effect_3
     * animation.
     */
    public void initPauseButton() {
        traceArrow.setVisibility(1);
        isAnimating = true;
        traceImage.setVisibility(0);
        traceImage.setAlpha(0f);
        // The callback runs when the tween completes, so the next level loads only after the fade;
        // a level count of 3 finishes the activity after the third level's callback raises
        // levelIndex to 3.
        Tween.to(traceImage, 8, 0.5f).target(1).start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {

                levelIndex++;

                // The bounds check comes before layoutCover because onPauseClicked indexes the
                // argument array directly.
                if (levelIndex >= storyActivity.getArguments().length) {
                    finish();
                }
                else {
                    layoutCover();
                }
            }
        });
        skeletonActor.setVisibility(0);
        skeletonActor.setAnimation("effect_3", true);
        skeletonActor.play();
    }

    /**
     * onPauseClicked runs first because it sets the arrow scale to 0.7; tempScale then captures
     * 0.7, the scale is zeroed, and tween type 7 runs toward 0.7 over 0.5 seconds.
     */
    public void initBackKey() {
        onPauseClicked();
        // Called after onPauseClicked has changed the arrow's scale and enabled state.
        traceArrow.syncSprite();
        traceArrow.setVisibility(0);
        float tempScale = traceArrow.getScale();
        traceArrow.setScale(0f);
        Tween.to(traceArrow, 7, 0.5f).target(tempScale).start(getTweenManager());
    }

    // 初始化创景图片, 并且解析两个 text 文件
    public void onPauseClicked() {
        // Throws ArrayIndexOutOfBoundsException when levelIndex is past the last argument;
        // initPauseButton's callback checks this before calling layoutCover.
        levelName = storyActivity.getArguments()[levelIndex];

        TextureRegion trRegion = asset.loadTextureRegion(asset.getAssetPath() + "/image_" + levelName + ".png");
        traceImage.setTextureRegion(trRegion);

        // Clearing isAnimating lets draw paint the dots and arrow again for the new level.
        isAnimating = false;

        traceArrow.setEnabled(true);
        traceArrow.setScale(0.7f);

        // Rebuilds orderedStrokes for the new levelName, so every stroke from the previous level
        // is replaced.
        parseTraceFile();
    }

    /**
     * Builds orderedStrokes in three stages: it parses and resolves path segments, samples every
     * shape into 200 points per segment or edge in world coordinates, then orders the per-shape
     * point lists by the codes in the curve_type file.
     */
    public void parseTraceFile() {
        String svgPath = asset.getAssetPath() + "/trace_" + levelName + ".txt";
        String svgContent = asset.loadString(svgPath);

        // 把 svg 中的所有 路径 字符提取出来
        List<String> paths = extractPaths(svgContent);
        // 把 path 字符串 转化为 段类 的 list
        List<List<Segment>> pathSegments = new ArrayList<List<Segment>>();

        // Each path string becomes its own segment list, which later becomes exactly one stroke.
        for (int i = 0; i < paths.size(); i++) {
            Gdx.app.log("PopupWriteWorld",
                    "print the text:   " + paths.get(i));
            pathSegments.add(toAudio(paths.get(i)));
        }
        
        // previousSeg is not reset between paths, so a path that does not start with M resolves
        // against the last segment of the path before it.
        Segment previousSeg = null;
        for (int i = 0; i < pathSegments.size(); i++) {
            List<Segment> segments = pathSegments.get(i);
            for (int j = 0; j < pathSegments.get(i).size(); j++) {
                Segment currentSeg = segments.get(j);
                // An M only supplies the pen position; segments before the first M are never
                // resolved and keep a null start.
                if (currentSeg.command.equals("M")) {
                    previousSeg = currentSeg;
                    continue;
                }
                if (previousSeg != null) {
                    // resolveSegment needs previousSeg already absolute, which holds because
                    // segments are resolved in document order and previousSeg is the resolved
                    // object itself.
                    resolveSegment(previousSeg, currentSeg);
                }
                previousSeg = currentSeg;
            }
        }

        // add extract lines
        List<Vector2[]> linePointsList = new ArrayList<Vector2[]>();
        // Each extractor re-scans the whole text for its own tag, and its result replaces the
        // empty list created on the line above.
        linePointsList = extractLines(svgContent);

        // add extract polyline
        List<Vector2[]> polylinePointsList = new ArrayList<Vector2[]>();
        polylinePointsList = extractPolylines(svgContent);

        // add extract polygon
        List<Vector2[]> polygonPointsList = new ArrayList<Vector2[]>();
        polygonPointsList = extractPolygons(svgContent);

        // add extract rect
        List<Vector2[]> rectPointsList = new ArrayList<Vector2[]>();
        rectPointsList = extractRects(svgContent);

        // One queue per stroke kind; each entry is the sampled point list of one shape, in
        // document order.
        List<List<Vector2>> mergeBezierPoints = new ArrayList<List<Vector2>>();
        List<List<Vector2>> mergeLinePoints = new ArrayList<List<Vector2>>();
        List<List<Vector2>> mergePolylinePoints = new ArrayList<List<Vector2>>();
        List<List<Vector2>> mergePolygonPoints = new ArrayList<List<Vector2>>();
        List<List<Vector2>> mergeRectPoints = new ArrayList<List<Vector2>>();

        // linePointsList --> mergeLinePoints
        for (int i = 0; i < linePointsList.size(); i++) {
            List<Vector2> linePoints = new ArrayList<Vector2>();
            List<Vector2> strokeLinePoints = new ArrayList<Vector2>();
            linePoints.add(linePointsList.get(i)[0]);
            linePoints.add(linePointsList.get(i)[1]);
            // sampleBezier also appends its 200 samples to linePoints; only the returned array is
            // kept, so the extra entries are discarded with the list.
            Vector2[] points = sampleBezier(linePoints);
            for (int k = 0; k < points.length; k++) {
                // The sampled vectors are fresh copies, so shifting them in place leaves the
                // parsed source points untouched.
                points[k].x = points[k].x - X_OFFSET + getOffsetX();
                points[k].y = points[k].y + getOffsetY();
                strokeLinePoints.add(points[k]);
            }
            mergeLinePoints.add(strokeLinePoints);
        }
        // polylinePointsList --> mergePolylinePoints
        for (int i = 0; i < polylinePointsList.size(); i++) {
            // Only the first three polyline points are used, giving two edges, 0 to 1 and 1 to 2,
            // and 400 points in one stroke.
            List<Vector2> polylinePoints = new ArrayList<Vector2>();
            List<Vector2> strokePolylinePoints = new ArrayList<Vector2>();
            polylinePoints.add(polylinePointsList.get(i)[0]);
            polylinePoints.add(polylinePointsList.get(i)[1]);
            Vector2[] points = sampleBezier(polylinePoints);
            for (int k = 0; k < points.length; k++) {
                points[k].x = points[k].x - X_OFFSET + getOffsetX();
                points[k].y = points[k].y + getOffsetY();
                strokePolylinePoints.add(points[k]);
            }

            // The clear is needed because the first sampleBezier call grew polylinePoints to 202
            // entries; without it the second call would hit sampleBezier's error branch.
            polylinePoints.clear();
            polylinePoints.add(polylinePointsList.get(i)[1]);
            polylinePoints.add(polylinePointsList.get(i)[2]);
            points = sampleBezier(polylinePoints);
            for (int k = 0; k < points.length; k++) {
                points[k].x = points[k].x - X_OFFSET + getOffsetX();
                points[k].y = points[k].y + getOffsetY();
                strokePolylinePoints.add(points[k]);
            }
            mergePolylinePoints.add(strokePolylinePoints);
        }
        // polygonPointsList --> mergePolygonPoints
        for (int i = 0; i < polygonPointsList.size(); i++) {
            // extractPolygons repeats the first vertex at the end, so pairing each point with the
            // next also draws the closing edge; a triangle gives 4 entries, 3 edges and 600
            // points.
            List<Vector2> polygonPoints = new ArrayList<Vector2>();
            List<Vector2> strokePolygonPoints = new ArrayList<Vector2>();
            for (int j = 0; j < polygonPointsList.get(i).length - 1; j++) {
                // Cleared on every pass because sampleBezier appended 200 samples to this list on
                // the previous pass.
                polygonPoints.clear();
                polygonPoints.add(polygonPointsList.get(i)[j]);
                polygonPoints.add(polygonPointsList.get(i)[j+1]);
                Vector2[] points = sampleBezier(polygonPoints);
                for (int k = 0; k < points.length; k++) {
                    points[k].x = points[k].x - X_OFFSET + getOffsetX();
                    points[k].y = points[k].y + getOffsetY();
                    strokePolygonPoints.add(points[k]);
                }
            }
            mergePolygonPoints.add(strokePolygonPoints);
        }
        // rectPointsList --> mergeRectPoints
        for (int i = 0; i < rectPointsList.size(); i++) {
            // extractRects returns five corners with the first repeated, so this loop samples four
            // edges into one 800-point stroke.
            List<Vector2> rectPoints = new ArrayList<Vector2>();
            List<Vector2> strokeRectPoints = new ArrayList<Vector2>();
            for (int j = 0; j < rectPointsList.get(i).length - 1; j++) {
                rectPoints.clear();
                rectPoints.add(rectPointsList.get(i)[j]);
                rectPoints.add(rectPointsList.get(i)[j+1]);
                Vector2[] points = sampleBezier(rectPoints);
                for (int k = 0; k < points.length; k++) {
                    points[k].x = points[k].x - X_OFFSET + getOffsetX();
                    points[k].y = points[k].y + getOffsetY();
                    strokeRectPoints.add(points[k]);
                }
            }
            mergeRectPoints.add(strokeRectPoints);
        }

        // 清空两个点集合
        allPoints.clear();
        // Only orderedStrokes is refilled below; this method adds nothing to allPoints.
        orderedStrokes.clear();
        // pathSegments --> mergeBezierPoints
        for (int i = 0; i < pathSegments.size(); i++) {
            // One stroke per path: the samples of all its non-M segments are concatenated, and
            // each segment's first sample at t = 0 equals the previous segment's end, which its
            // own sampling skipped.
            List<Vector2> strokePoints = new ArrayList<Vector2>();
            List<Segment> segments = pathSegments.get(i);
            for (int j = 0; j < pathSegments.get(i).size(); j++) {
                Segment currentSeg = segments.get(j);
                if (currentSeg.command.equals("M")) continue;

                List<Vector2> pointsList = new ArrayList<Vector2>();
                pointsList.add(currentSeg.start);
                // isCurve is 1 only when both control points exist, giving a 4-point cubic. After
                // resolveSegment that holds for c, C, s and S, while H, V, h and v sample a
                // straight 2-point line from start to end.
                int isCurve = (currentSeg.control1 != null ? 1 : 0) & (currentSeg.control2 != null ? 1 : 0);
                if (isCurve != 0) {
                    pointsList.add(currentSeg.control1);
                    pointsList.add(currentSeg.control2);
                }
                pointsList.add(currentSeg.end);

                Vector2[] points = sampleBezier(pointsList);
                for (int k = 0; k < points.length; k++) {
                    points[k].x = points[k].x - X_OFFSET + getOffsetX();
                    points[k].y = points[k].y + getOffsetY();
                    strokePoints.add(points[k]);
                }
            }
            mergeBezierPoints.add(strokePoints);
        }

        List<Integer> mergeNumber = new ArrayList<Integer>();
        // Only the first line of the curve_type file is read, split on the platform line
        // separator.
        String content = asset.loadString(asset.getAssetPath() + "/curve_type_" + levelName + ".txt");
        // trim applies to the whole line only, so entries must be plain integers separated by bare
        // commas; a space after a comma makes parseInt throw NumberFormatException.
        String[] points = content.split(System.getProperty("line.separator"))[0].trim().split(",");
        for (int j = 0; j < points.length; j++) {
            mergeNumber.add(new Integer(Integer.parseInt(points[j])));
        }

        // all stroke --> orderedStrokes
        for (int i = 0; i < mergeNumber.size(); i++) {
            // Each code takes the next unused stroke of its kind. For example, codes 0,1,0 give
            // the first path, the first line, then the second path. More codes of a kind than
            // strokes of that kind throws IndexOutOfBoundsException.
            if (mergeNumber.get(i) == TYPE_BEZIER) {
                orderedStrokes.add(mergeBezierPoints.get(0));
                mergeBezierPoints.remove(0);
            } else if (mergeNumber.get(i) == TYPE_LINE) {
                orderedStrokes.add(mergeLinePoints.get(0));
                mergeLinePoints.remove(0);
            } else if (mergeNumber.get(i) == TYPE_POLYLINE) {
                orderedStrokes.add(mergePolylinePoints.get(0));
                mergePolylinePoints.remove(0);
            } else if (mergeNumber.get(i) == TYPE_POLYGON) {
                orderedStrokes.add(mergePolygonPoints.get(0));
                mergePolygonPoints.remove(0);
            } else if (mergeNumber.get(i) == TYPE_RECT) {
                orderedStrokes.add(mergeRectPoints.get(0));
                mergeRectPoints.remove(0);
            } else {
                // An unknown code only logs and adds no stroke, so orderedStrokes can be shorter
                // than the code list.
                Gdx.app.log("PopupWriteWorld", "error");
            }
        }
    }

    /**
     * One parsed command of an svg path.
     */
    public class Segment {
        String command; // the name of the command-letter of this segment
        Vector2 start;  // the last point of the preceding segment
        Vector2 end;    // the end point of this segment
        Vector2 control1;   // the first control-point
        Vector2 control2;   // the second control-point
        int index;
    }


    /********************* for path method to resolve the contours *****************************/
    // extract all the path data string from the whole svg
    private List<String> extractPaths(String svgContent) {
        // Newlines, carriage returns and tabs are removed so an element split over lines can be
        // scanned as one string; a tab directly after the tag name therefore joins it to the next
        // attribute, and the tag is not matched.
        String s = svgContent.replace("\n", "");
        s = s.replace("\r", "");
        s = s.replace("\t", "");

        List<String> paths = new ArrayList<String>();
        int pathTagPosition = 0;
        int seekPosition = pathTagPosition;
        pathTagPosition = s.indexOf("<path ", seekPosition);
        // The loop stops as soon as indexOf returns -1 or 0, so a tag at the very start of the
        // text ends the scan.
        while (pathTagPosition > 0) {
            // This matches the first d=" after the tag, including the tail of an attribute such as
            // id=", so d must come before any other attribute ending in d.
            int dIndex = s.indexOf("d=\"", pathTagPosition) + "d=\"".length();
            int dEndIndex = s.indexOf("\"", dIndex);

            String path = s.substring(dIndex, dEndIndex);
            paths.add(path);
            // 准备进入下一个点集合的处理
            seekPosition = dEndIndex;
            pathTagPosition = s.indexOf("<path ", seekPosition);
        }

        return paths;
    }

    /********************* for line method to resolve the lines *****************************/
    private List<Vector2[]> extractLines(String svgContent) {
        // Each line element yields two points, from x1,y1 and x2,y2. Each attribute is searched
        // from the tag start, so a missing attribute is read from a later element.
        List<Vector2[]> results = new ArrayList<Vector2[]>();

        String s = svgContent.replace("\n", "");
        s = s.replace("\r", "");
        s = s.replace("\t", "");

        int lineTagPosition = 0;
        int seekPosition = lineTagPosition;
        lineTagPosition = s.indexOf("<line ", seekPosition);
        while (lineTagPosition > 0) {
            Vector2[] points = new Vector2[2];
            for (int i = 0; i < points.length; i++) {
                points[i] = new Vector2();
            }

            // x1 attribute
            int xIndex = s.indexOf("x1=\"", lineTagPosition) + "x1=\"".length();
            int xEndIndex = s.indexOf("\"", xIndex);
            String path = s.substring(xIndex, xEndIndex);
            points[0].x = Float.parseFloat(path);
            // y1 attribute
            int yIndex = s.indexOf("y1=\"", lineTagPosition) + "y1=\"".length();
            int yEndIndex = s.indexOf("\"", yIndex);
            path = s.substring(yIndex, yEndIndex);
            points[0].y = Float.parseFloat(path);
            // x2 attribute
            xIndex = s.indexOf("x2=\"", lineTagPosition) + "x2=\"".length();
            xEndIndex = s.indexOf("\"", xIndex);
            path = s.substring(xIndex, xEndIndex);
            points[1].x = Float.parseFloat(path);
            // y2 attribute
            yIndex = s.indexOf("y2=\"", lineTagPosition) + "y2=\"".length();
            yEndIndex = s.indexOf("\"", yIndex);
            path = s.substring(yIndex, yEndIndex);
            points[1].y = Float.parseFloat(path);

            results.add(points);

            // The next search starts after the y2 value, so y2 should be the last of the four
            // attributes in the tag.
            seekPosition = yEndIndex;
            lineTagPosition = s.indexOf("<line ", seekPosition);
        }

        for (int i = 0; i < results.size(); i++) {
            for (int j = 0; j < results.get(i).length; j++) {
                Gdx.app.log("PopupWriteWorld",
                        "print line points :    " + results.get(i)[j]);
            }
        }

        return results;
    }

    /********************* for polyline method to resolve the polylines *****************************/
    private List<Vector2[]> extractPolylines(String svgContent) {
        List<Vector2[]> results = new ArrayList<Vector2[]>();

        String s = svgContent.replace("\n", "");
        s = s.replace("\r", "");
        s = s.replace("\t", "");

        int lineTagPosition = 0;
        int seekPosition = lineTagPosition;
        lineTagPosition = s.indexOf("<polyline ", seekPosition);
        while (lineTagPosition > 0) {
            // The array has room for three points. More than three coordinate pairs throws
            // ArrayIndexOutOfBoundsException, and fewer leave the rest at (0,0).
            Vector2[] points = new Vector2[3];
            for (int i = 0; i < points.length; i++) {
                points[i] = new Vector2();
            }

            // points attribute
            int xIndex = s.indexOf("points=\"", lineTagPosition) + "points=\"".length();
            int xEndIndex = s.indexOf("\"", xIndex);
            String path = s.substring(xIndex, xEndIndex);
            // Spaces become commas, so "10,20 30,40" splits into four numbers; separators must be
            // single, since an empty token makes parseFloat throw.
            String[] positions = path.replace(" ", ",").split(",");
            for (int j = 0; j < positions.length / 2; j++) {
                points[j].x = Float.parseFloat(positions[j*2]);
                points[j].y = Float.parseFloat(positions[j*2 + 1]);
            }

            results.add(points);

            seekPosition = xEndIndex;
            lineTagPosition = s.indexOf("<polyline ", seekPosition);
        }

        for (int i = 0; i < results.size(); i++) {
            for (int j = 0; j < results.get(i).length; j++) {
                Gdx.app.log("PopupWriteWorld",
                        "print polyline points :    " + results.get(i)[j]);
            }
        }

        return results;
    }


    /********************* for polygon method to resolve the polygons *****************************/
    private List<Vector2[]> extractPolygons(String svgContent) {
        List<Vector2[]> results = new ArrayList<Vector2[]>();

        String s = svgContent.replace("\n", "");
        s = s.replace("\r", "");
        s = s.replace("\t", "");

        int lineTagPosition = 0;
        int seekPosition = lineTagPosition;
        lineTagPosition = s.indexOf("<polygon ", seekPosition);
        while (lineTagPosition > 0) {
            // points attribute
            int xIndex = s.indexOf("points=\"", lineTagPosition) + "points=\"".length();
            int xEndIndex = s.indexOf("\"", xIndex);
            String path = s.substring(xIndex, xEndIndex);
            String[] positions = path.replace(" ", ",").split(",");

            // One extra slot holds a copy of the first vertex, so "0,0 10,0 10,10" yields four
            // points ending back at (0,0).
            Vector2[] points = new Vector2[positions.length / 2 + 1];
            for (int i = 0; i < points.length; i++) {
                points[i] = new Vector2();
            }

            for (int j = 0; j < positions.length / 2; j++) {
                points[j].x = Float.parseFloat(positions[j*2]);
                points[j].y = Float.parseFloat(positions[j*2 + 1]);
            }

            // A copy, not the same object, so later changes to either vector do not move the
            // other.
            points[positions.length / 2] = points[0].cpy();

            results.add(points);

            seekPosition = xEndIndex;
            lineTagPosition = s.indexOf("<polygon ", seekPosition);
        }

        for (int i = 0; i < results.size(); i++) {
            for (int j = 0; j < results.get(i).length; j++) {
                Gdx.app.log("PopupWriteWorld",
                        "print polygon points :    " + results.get(i)[j] + "    " + i + "   " + j);
            }
        }

        return results;
    }

    /********************* for rect method to resolve the rects *****************************/
    private List<Vector2[]> extractRects(String svgContent) {
        List<Vector2[]> results = new ArrayList<Vector2[]>();

        String s = svgContent.replace("\n", "");
        s = s.replace("\r", "");
        s = s.replace("\t", "");

        int lineTagPosition = 0;
        int seekPosition = lineTagPosition;
        lineTagPosition = s.indexOf("<rect ", seekPosition);
        while (lineTagPosition > 0) {
            Vector2[] points = new Vector2[2];
            for (int i = 0; i < points.length; i++) {
                points[i] = new Vector2();
            }

            // x attribute
            int xIndex = s.indexOf("x=\"", lineTagPosition) + "x=\"".length();
            int xEndIndex = s.indexOf("\"", xIndex);
            String path = s.substring(xIndex, xEndIndex);
            points[0].x = Float.parseFloat(path);
            // y attribute
            int yIndex = s.indexOf("y=\"", lineTagPosition) + "y=\"".length();
            int yEndIndex = s.indexOf("\"", yIndex);
            path = s.substring(yIndex, yEndIndex);
            points[0].y = Float.parseFloat(path);
            // width attribute
            xIndex = s.indexOf("width=\"", lineTagPosition) + "width=\"".length();
            xEndIndex = s.indexOf("\"", xIndex);
            path = s.substring(xIndex, xEndIndex);
            points[1].x = Float.parseFloat(path);
            // height attribute
            yIndex = s.indexOf("height=\"", lineTagPosition) + "height=\"".length();
            yEndIndex = s.indexOf("\"", yIndex);
            path = s.substring(yIndex, yEndIndex);
            points[1].y = Float.parseFloat(path);

            // The corners run top-left, then +height, then +width, then back up, and close on a
            // copy of the first. For example x=10, y=20, width=30, height=40 gives (10,20),
            // (10,60), (40,60), (40,20), (10,20).
            Vector2[] finalPoints = new Vector2[5];
            for (int i = 0; i < finalPoints.length; i++) {
                finalPoints[i] = new Vector2();
            }

            // 左上角坐标点
            finalPoints[0] = points[0].cpy();
            // 左下角
            finalPoints[1].x = finalPoints[0].x;
            finalPoints[1].y = finalPoints[0].y + points[1].y;
            // 右下角
            finalPoints[2].x = finalPoints[1].x + points[1].x;
            finalPoints[2].y = finalPoints[1].y;
            // 右上角
            finalPoints[3].x = finalPoints[2].x;
            finalPoints[3].y = finalPoints[2].y - points[1].y;

            finalPoints[4] = finalPoints[0].cpy();

            results.add(finalPoints);

            // Scanning resumes after the height value.
            seekPosition = yEndIndex;
            lineTagPosition = s.indexOf("<rect ", seekPosition);
        }

        for (int i = 0; i < results.size(); i++) {
            for (int j = 0; j < results.get(i).length; j++) {
                Gdx.app.log("PopupWriteWorld",
                        "print rect points :    " + results.get(i)[j]);
            }
        }

        return results;
    }


    /**
     * 该方法是把路径解析后放到一个个 Segment 中，但此时的 Segment 中的某些控制点信息或者终点信息是相对于即将进行解析的这个段的上一段的最后一个点的坐标信息，
     * 所以需要一个控制点解析的过程。
     */
    public List<Segment> toAudio(String string) {
        // Segments are returned in text order, which resolveSegment relies on since each one is
        // made absolute against the one before it.
        List<Segment> segmentList = new ArrayList<Segment>();
        // Only M, c, C, s, S, V, v, H and h start a segment, and the class ",-." is the range from
        // comma to period, which takes in the minus sign. Spaces end a match, so
        // "M10,20c5,0,10,5,15,5" gives two segments, while any other command and its numbers are
        // skipped.
        Pattern segmentPattern = Pattern.compile("[McCsSVvHh][\\d,-.]*");
        Matcher segmentMatcher = segmentPattern.matcher(string);
        while (segmentMatcher.find()) {
            String segmentString = segmentMatcher.group();
            segmentList.add(parseSegment(segmentString));
        }
        return segmentList;
    }

    /**
     * Fills only the fields its command letter carries; relative values stay relative until
     * resolveSegment. A command with too few numbers throws IndexOutOfBoundsException.
     */
    private Segment parseSegment(String segmentString) {
        List<Float> numberValues= new ArrayList<Float>();
        // A minus sign also separates numbers, so "c1.5-2,3" yields 1.5, -2 and 3. A run like
        // "1.2.3" fails to parse, and the break drops it and every number after it.
        Pattern numberPattern = Pattern.compile("[-]*[\\d.]+");
        Matcher numberMatcher = numberPattern.matcher(segmentString);
        while (numberMatcher.find()) {
            String numberString = numberMatcher.group();
            try {
                float numberFloat = Float.parseFloat(numberString);
                numberValues.add(numberFloat);
            }
            catch (NumberFormatException e) {
                Gdx.app.log("PopupWriteWorld", "the number is not valid");
                break;
            }
        }

        Segment seg = new Segment();
        // The first character is the command, since toAudio only returns matches that start with a
        // command letter.
        seg.command = segmentString.substring(0, 1);
        // 对 M 类型的路径单独处理
        if (seg.command.equals("M")) {
            // 对于 M 类型的路径，可以获取它的最后一个点的坐标
            seg.end = new Vector2(numberValues.get(0), numberValues.get(1));
        }
        // 以下是曲线类型的
        else if (seg.command.equals("c") || seg.command.equals("C")) {
            // 对于 c, C 类型的曲线路径，可以获取它的第一个控制点，第二个控制点和终点的坐标
            seg.control1 = new Vector2(numberValues.get(0), numberValues.get(1));
            seg.control2 = new Vector2(numberValues.get(2), numberValues.get(3));
            seg.end = new Vector2(numberValues.get(4), numberValues.get(5));
        }
        else if (seg.command.equals("s") || seg.command.equals("S")) {
            // 对于 s, S 类型的曲线路径，可以获取它的第二个控制点和终点的坐标
            seg.control2 = new Vector2(numberValues.get(0), numberValues.get(1));
            seg.end = new Vector2(numberValues.get(2), numberValues.get(3));
        }
        // 以下是直线路径
        else if (seg.command.equals("V") || seg.command.equals("v")) {
            // V and v carry only y; x stays 0 until resolveSegment copies it from the previous end
            // point.
            seg.end = new Vector2();
            seg.end.y = numberValues.get(0);
            seg.control1 = null;
            seg.control2 = null;
        }
        else if (seg.command.equals("H") || seg.command.equals("h")) {
            // H and h carry only x; y stays 0 until resolveSegment fills it in.
            seg.end = new Vector2();
            seg.end.x = numberValues.get(0);
            seg.control1 = null;
            seg.control2 = null;
        }

        else {
            Gdx.app.log("PopupWriteWorld", "the curve type is not supported");
        }
        return seg;
    }

    /**
     * Turns relative coordinates into absolute ones by adding the previous end point, fills in
     * missing axes for H and V, and builds S's first control point. previous must already be
     * absolute.
     */
    public void resolveSegment(Segment previous, Segment current) {
        // An s becomes S here, so the reflection step at the end also builds its first control
        // point.
        if (current.command.equals("s")) {
            current.command = "S";
            current.end.add(previous.end);
            current.control2.add(previous.end);
        }
        if (current.command.equals("c")) {
            current.command = "C";
            current.end.add(previous.end);
            current.control2.add(previous.end);
            current.control1.add(previous.end);
        }
        if (current.command.equals("V")) {
            current.start = previous.end.cpy();
            current.end.x = current.start.x;
        }
        if (current.command.equals("H")) {
            current.start = previous.end.cpy();
            current.end.y = current.start.y;
        }
        // For example, a previous end of (10,20) and "v5" give an end of (10,25); "h-3" would give
        // (7,20).
        if (current.command.equals("v")) {
            current.start = previous.end.cpy();
            current.end.x = current.start.x;
            current.end.y += current.start.y;
        }
        if (current.command.equals("h")) {
            current.start = previous.end.cpy();
            current.end.y = current.start.y;
            current.end.x += current.start.x;
        }
        // start is the previous segment's end object itself, not a copy, replacing the copies made
        // above; moving one segment's end also moves the next segment's start.
        current.start = previous.end;
        if (current.command.equals("S")) {
            // The first control point is the previous second control point reflected through the
            // previous end: end (10,10) and control2 (5,0) give (15,20). The previous segment must
            // be a c, C, s or S, because previous.control2 is otherwise null.
            current.control1 = previous.end.cpy().scl(2).sub(previous.control2);
        }
    }



    /**
     * Two, three or four points give a linear, quadratic or cubic curve; any other size logs an
     * error and leaves lineBezier empty.
     */
    public Vector2[] sampleBezier(List<Vector2> bezierPoints) {
        // bezierPoints 为一段曲线的控制点，按顺序排列
        Vector2[] results = new Vector2[SAMPLE_COUNT];
        Vector2 tmp = new Vector2();

        Bezier<Vector2> lineBezier = new Bezier<Vector2>();
        if (bezierPoints.size() == 2) {
            lineBezier = new Bezier<Vector2>(new Vector2[] {
                    bezierPoints.get(0), bezierPoints.get(1) });
        } else if (bezierPoints.size() == 3) {
            lineBezier = new Bezier<Vector2>(new Vector2[] {
                    bezierPoints.get(0), bezierPoints.get(1),
                    bezierPoints.get(2) });
        } else if (bezierPoints.size() == 4) {
            lineBezier = new Bezier<Vector2>(new Vector2[] {
                    bezierPoints.get(0), bezierPoints.get(1),
                    bezierPoints.get(2), bezierPoints.get(3) });
        }
        else {
            Gdx.app.log("PopupWriteWorld", "error!   ");
        }

        for (int i = 0; i < SAMPLE_COUNT; i++) {
            // t runs from 0 to 0.995 in steps of 0.005, so the curve's end point itself is never
            // sampled.
            float t = i * 1.0f / SAMPLE_COUNT;
            lineBezier.valueAt(tmp, t);
            // The copy is required because tmp is reused; storing tmp would make all 200 entries
            // the same object holding the last value.
            results[i] = tmp.cpy();
        }
        // bezierSamples gains one array per call.
        bezierSamples.add(results);
        
        // 已经求得一段排好序的点，把这段点追加到 bezierPoints 中
        for (int i = 0; i < results.length; i++) {
            // The samples are appended to the caller's list, which grows by 200; callers that
            // reuse the list clear it before the next call.
            bezierPoints.add(results[i]);
        }

        return results;
    }

    /**
     * 测试渲染描摹点
     */
    private void drawTraceDots(Batch batch) {
        // The sprite batch is ended so the ShapeRenderer can draw, and it is begun again at the
        // end so the caller's later rendering still has an active batch.
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        float radius = 26;
        // First pass: every point of every stroke as a filled circle of radius 26.
        Color colorBlack = Color.valueOf("61664a");
        ShapeRenderer shapeRendererBlack = getShapeRenderer();
        shapeRendererBlack.setColor(colorBlack);
        shapeRendererBlack.begin(ShapeRenderer.ShapeType.Filled);
        for (int i = 0; i < orderedStrokes.size(); i++) {
            for (int j = 0; j < orderedStrokes.get(i).size(); j++) {
                shapeRendererBlack.circle(orderedStrokes.get(i).get(j).x,
                        orderedStrokes.get(i).get(j).y,
                        radius);
            }
        }
        shapeRendererBlack.end();

        Color colorFinish = Color.valueOf("ffffff");
        ShapeRenderer shapeRendererFinish = getShapeRenderer();
        shapeRendererFinish.setColor(colorFinish);
        shapeRendererFinish.begin(ShapeRenderer.ShapeType.Filled);
        // Second pass: strokes below traceArrow.getStrokeIndex() are repainted white over the
        // first pass, so that index must not exceed orderedStrokes.size().
        for (int j = 0; j < traceArrow.getStrokeIndex(); j++) {
            for (int i = 0; i < orderedStrokes.get(j).size(); i++) {
                shapeRendererFinish.circle(orderedStrokes.get(j).get(i).x,
                        orderedStrokes.get(j).get(i).y,
                        radius);
            }
        }
        shapeRendererFinish.end();

        Color colorWhite = Color.valueOf("ffffff");
        ShapeRenderer shapeRendererWhite = getShapeRenderer();
        shapeRendererWhite.setColor(colorWhite);
        shapeRendererWhite.begin(ShapeRenderer.ShapeType.Filled);
        // Third pass: the first finishedPointCount entries of allPoints, painted white last so
        // they cover both earlier passes.
        for (int i = 0; i < finishedPointCount; i++) {
            shapeRendererWhite.circle(allPoints.get(i).x,
                    allPoints.get(i).y,
                    radius);
        }
        shapeRendererWhite.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();

    }

    @Override
    public void draw(Batch batch) {
        // World entities are drawn first, so the dots and the arrow appear above the picture.
        super.draw(batch);

        if (!isAnimating) {
            drawTraceDots(batch);
            if (traceArrow.getVisibility() == 0) {
                traceArrow.render(batch);
            }
        }

    }


    @Override
    public void update(float delta) {
        // Advances 8 points per frame before the world updates.
        strokeIndex += 8;
        if (strokeIndex >= allPoints.size()) {
            strokeIndex = 0;
        }
        super.update(delta);
    }
}
