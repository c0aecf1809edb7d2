/*
 * Runs a tracing mini-game over five story pages: each page shows an image and a stroke outline
 * read from SVG-like text assets, plays narration, then fades the page out and moves to the next.
 * start fades in and calls layoutCover, whose card animation leads to resetArrow, which rebuilds
 * traceStrokes for the current pageIndex through prepareStory and loadTrace. initPauseButton plays
 * the page's music; once it, the image fade and the closing animation finish, it increments
 * pageIndex and either loops back to layoutCover or plays the final effect. loadTrace parses path,
 * line, polyline, polygon and rect elements, samples each segment into CURVE_SAMPLES points,
 * shifts them into screen space and orders them by a per-page row of type codes. render draws
 * those points as filled circles over the scene while traceHidden is false, and arrowEntity's
 * stroke index decides how many strokes are drawn as finished.
 */
package com.obmebex.lms.zhstory.popup.start.game2;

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
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.audio.MusicListener;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.popup.start.game2.entity.StrokeController;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Scene world that also receives pointer input; pageIndex is the shared cursor that prepareStory,
 * loadTrace and initPauseButton read to pick the current page's assets.
 */
public class PopupStartGame2World extends BaseStoryWorld implements PointerListener {

    /**
     * Number of points taken from each sampled segment; every line, polygon edge, rect edge or
     * path command yields exactly this many, at t = i/200 for i from 0 to 199.
     */
    public static final int CURVE_SAMPLES = 200;

    /**
     * Codes read from the curve_type file; each code in a row tells loadTrace which parsed shape
     * list supplies the next stroke.
     */
    public static final int TYPE_BEZIER = 0;
    public static final int TYPE_LINE = 1;
    public static final int TYPE_POLYLINE = 2;
    public static final int TYPE_POLYGON = 3;
    public static final int TYPE_RECT = 4;

    /**
     * Subtracted from every sampled x before the world offset is added, so an asset x of 300 ends
     * at 150 plus getOffsetX().
     */
    public static final int X_OFFSET = 150;

    /**
     * Joined with pageIndex + 1 to name the page's assets, so page 0 reads image_threepig1.png,
     * trace_threepig1.txt and curve_type_threepig1.txt.
     */
    public static final String STORY_PREFIX = "threepig";
    public static final int STORY_COUNT = 5;

    /**
     * Narration tracks indexed by pageIndex in initPauseButton; five entries, one per page up to
     * STORY_COUNT.
     */
    public static final String[] musicNames = {"g0_5", "g0_6", "g0_7", "g0_8", "g0_9"};

    public StoryEntity foregroundLayer;
    public StoryEntity writeBoard;
    public StoryEntity effectEntity;

    public SpriteEntity traceImage;
    public StrokeController arrowEntity;
    public String storyId;
    public int storyCount;
    TextureRegion highlightRegion;
    TextureRegion markerRegion;
    public Bezier<Vector2> bezier;
    /**
     * Every array returned by sampleBezier is appended here, and loadTrace does not clear this
     * list, so it grows with each page loaded.
     */
    public List<Vector2[]> curveSamples = new ArrayList<Vector2[]>();
    /**
     * Read by drawTraces up to pointIndex and by update as the wrap limit for strokeIndex;
     * loadTrace only clears it.
     */
    public List<Vector2> pathPoints = new ArrayList<Vector2>();
    /**
     * Ordered strokes for the current page, each a flat list of sampled screen points; rebuilt by
     * loadTrace and drawn by drawTraces.
     */
    public List<List<Vector2>> traceStrokes = new ArrayList<List<Vector2>>();
    List<SpriteEntity> pendingEntities = new ArrayList<SpriteEntity>();
    List<SpriteEntity> extraEntities = new ArrayList<SpriteEntity>();
    List<SpriteEntity> tempEntities = new ArrayList<SpriteEntity>();
    /**
     * Index into traceNumbers; the number found there selects which row of the curve_type file
     * orders the strokes.
     */
    public int traceIndex;
    public int strokeIndex;
    public int skippedEndPoints;
    public int pointIndex;
    public static final int STATE_DONE2 = 0x00000001;
    public int pageIndex;
    /**
     * Holds a single entry, so traceIndex must stay 0, and row 0 of the curve_type file is used
     * unless this value is changed.
     */
    public int[] traceNumbers = new int[1];
    public List<String> pathStrings = new ArrayList<String>();
    /**
     * One path command after parsing. An M command fills only end; linkSegment later sets start to
     * the previous segment's end and turns relative coordinates into absolute ones, so start is
     * null until the segment is linked.
     */
    public class PathSegment {
        int unusedFlag;
        String type;
        Vector2 start;
        Vector2 end;
        Vector2 control1;
        Vector2 control2;
    }
    /**
     * When true, render skips the trace circles and the arrow; set once the page's narration ends
     * and cleared by prepareStory for the next page.
     */
    public boolean traceHidden;
    public PopupStartGame2World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        loadSound("correct");
        loadSound("incorrect");
        loadSound("put");
        loadSound("tap");
        loadSound("stroke_end");
        loadSound("write");

        // The findEntity results are cast to StoryEntity, so the scene must hold fg, writeboard_a
        // and effect entities of that type.
        foregroundLayer = (StoryEntity) findEntity("fg");
        writeBoard = (StoryEntity) findEntity("writeboard_a");
        writeBoard.setVisibility(1);

        // init always starts from the first page; storyId is built the same way prepareStory
        // rebuilds it later.
        pageIndex = 0;
        storyId = STORY_PREFIX + (pageIndex + 1);
        storyCount = STORY_COUNT;

        // The arrow sprite comes from the static atlas and is wrapped in a StrokeController, whose
        // stroke index drawTraces uses to color finished strokes.
        TextureRegion trDraggingArrow = super.storyAsset.getAtlasRegion(super.storyAsset.getDirectory() + "/static.txt", "arrow");
        arrowEntity = new StrokeController(new SpriteEntity(trDraggingArrow));
        arrowEntity.setVisibility(1);

        TextureRegion trRegion = storyAsset.loadTextureRegion(storyAsset.getDirectory() + "/image_" + storyId + ".png");
        traceImage = new SpriteEntity(trRegion);
        // Centered at 600,400 and shifted by the same world offsets that loadTrace applies to
        // trace points, so image and outline line up.
        traceImage.setCenter(600.0f + getOffsetX(), 400.0f + getOffsetY());
        addEntity(traceImage);
        traceImage.setVisibility(1);

        // The effect arguments use pageIndex * 2, the same form initPauseButton passes after each
        // page advance.
        playProcessEffect(10, pageIndex * 2);
        effectEntity = (StoryEntity) findEntity("effect");
        effectEntity.setVisibility(1);
        new DialogueAction(writeBoard, "g2_1", "").execute();
    }

    @Override
    public void start() {
        // layoutCover is delayed one second so the card animation starts after the fade-in.
        fadeIn();
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                layoutCover();
            }
        }, 1f);
    }

    @Override
    public void finish() {
        // The exit call is delayed half a second so the fade-out runs first.
        fadeOut();

        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                game.exit();
            }
        }, .5f);
    }

    /**
     * Starts a page: plays the card approach animation once, then on completion loops the idle
     * animation and calls resetArrow, which loads the current page's trace and enables input. Each
     * call replaces the listener through setListener2.
     */
    public void layoutCover(){
        writeBoard.setVisibility(0);
        writeBoard.getAnimation().setAnimation("text_card_approach", false);
        writeBoard.getAnimation().play();
        writeBoard.getAnimation().setListener2(new AnimationListener() {
            @Override
            public void onComplete(AnimatedEntity entity) {
                writeBoard.getAnimation().setAnimation("text_card_idle1", true);
                writeBoard.getAnimation().play();
                resetArrow();

            }
        });

    }

    /**
     * Plays the current page's narration; everything that ends the page runs from its completion
     * callback, so the next page only begins after the music, the image fade and the closing card
     * animation have finished, in that order.
     */
    public void initPauseButton(){
        playMusic(musicNames[pageIndex], new MusicListener() {
            @Override
            public void onComplete(ListenableMusic music) {

                arrowEntity.setVisibility(1);
                // Hiding the traces here stops render from drawing circles while the image fades
                // out.
                traceHidden=true;
                traceImage.setVisibility(0);
                traceImage.setAlpha(1f);
                // tween type 8 fades the alpha
                Tween t=Tween.to(traceImage, 8, 1.0f).target(0)
                        .start(getTweenManager());

                // Runs when the fade tween ends, and chains the closing card animation.
                t.setCallback(new TweenCallback() {
                                  @Override
                                  public void onEvent(int i, BaseTween<?> baseTween) {
                                      writeBoard.getAnimation().setAnimation("text_card_closed_field", false);
                                      writeBoard.getAnimation().play();
                                      writeBoard.getAnimation().setListener2(new AnimationListener() {
                                          @Override
                                          public void onComplete(AnimatedEntity entity) {
                                              writeBoard.setVisibility(1);
                                              // The page counter advances only after the closing
                                              // animation, so a page's assets stay in use until
                                              // then. Example: after the fifth page, pageIndex
                                              // goes from 4 to 5, which meets STORY_COUNT and
                                              // takes the final branch.
                                              pageIndex++;

                                              if (pageIndex >= STORY_COUNT) {
                                                  // Final branch: after the process effect, the effect
                                                  // animation plays once, the closing dialogue starts,
                                                  // and dismissNextButton runs when the effect
                                                  // animation completes.
                                                  playProcessEffectThen(new AnimationListener() {
                                                      @Override
                                                      public void onComplete(AnimatedEntity entity) {
                                                          effectEntity.setVisibility(0);
                                                          effectEntity.getAnimation().setAnimation("effect", false);
                                                          effectEntity.getAnimation().play();

                                                          new DialogueAction(writeBoard, "g2_2", "").execute();
                                                          effectEntity.getAnimation().setListener2(new AnimationListener() {
                                                              @Override
                                                              public void onComplete(AnimatedEntity entity) {
                                                                  dismissNextButton();
                                                              }
                                                          });

                                                      }
                                                  }, 10, pageIndex * 2);
                                              } else {
                                                  // Otherwise the next page starts through
                                                  // layoutCover, which reloads the image and trace for
                                                  // the new pageIndex.
                                                  playProcessEffectThen(new AnimationListener() {
                                                      @Override
                                                      public void onComplete(AnimatedEntity entity) {
                                                          layoutCover();

                                                      }
                                                  }, 10, pageIndex * 2);

                                              }
                                          }
                                      });
                                  }
                              });


            }
        }, false, 1.0f);

    }

    /**
     * Loads the current page through prepareStory, then grows the arrow from scale 0 back to the
     * scale prepareStory just set, 0.7, over half a second, and enables input last.
     */
    public void resetArrow(){
        prepareStory();
        arrowEntity.syncSprite();
        arrowEntity.setVisibility(0);

        // The scale is read after prepareStory, so the tween target is the freshly set 0.7.
        final float tempScale  = arrowEntity.getScale();
        arrowEntity.setScale(0f);
        // tween type 7 scales the arrow back up
        Tween.to(arrowEntity, 7, 0.5f)
                .target(tempScale)
                .start(getTweenManager());
        enableInput();

    }

    /**
     * Rebuilds storyId from pageIndex, swaps the image region, re-enables the arrow and rebuilds
     * traceStrokes; clearing traceHidden lets render draw the new outline.
     */
    public void prepareStory(){

        storyId = STORY_PREFIX + (pageIndex + 1);

        TextureRegion trRegion = storyAsset.loadTextureRegion(storyAsset.getDirectory() + "/image_" + storyId + ".png");
        traceImage.setRegion(trRegion);

        traceHidden=false;
        arrowEntity.setEnabled(true);
        arrowEntity.setScale(0.7f);
        loadTrace();


    }

    /**
     * Builds traceStrokes for the current page. Path elements become segment lists that are linked
     * into absolute coordinates and sampled; line, polyline, polygon and rect elements are sampled
     * edge by edge; every point gets the same offsets; then a row of type codes picks strokes from
     * the five lists in order.
     */
    public void loadTrace(){

        int traceNumber = traceNumbers[traceIndex];


        String svgPath = storyAsset.getDirectory()+"/trace_" + storyId + ".txt";
        // The same text is searched separately by each parser, and each one first flattens it by
        // removing newlines, carriage returns and tabs.
        String svgContent = storyAsset.readText(svgPath);
        List<String> paths = parsePaths(svgContent);
        List<List<PathSegment>> pathSegments = new ArrayList<List<PathSegment>>();

        for (int i=0; i<paths.size(); i++)
        {
            Gdx.app.log("PopupWriteWorld","print the text:   "+paths.get(i));
            pathSegments .add(parseSegments(paths.get(i)));
        }
        // previousSeg carries across path elements, so the first non-M command of a path links to
        // the last segment of the previous path; M commands are not linked themselves but become
        // the previous segment for the next command.
        PathSegment previousSeg= null;
        for (int i=0; i<pathSegments.size();i++){
            List<PathSegment> segments =pathSegments.get(i);
            for (int j=0;j<pathSegments.get(i).size();j++){
                PathSegment currentSeg=segments.get(j);
                if (!(currentSeg.type.equals("M"))){
                    if (previousSeg!=null){
                        linkSegment(previousSeg,currentSeg);
                    }
                }
                previousSeg=currentSeg;
            }
        }

        // parse the line, polyline, polygon, rect

        List<Vector2[]> linePointsList = new ArrayList<Vector2[]>();
        // The empty lists created above are replaced by the parser results.
        linePointsList=parseLines(svgContent);
        List<Vector2[]> polylinePointsList = new ArrayList<Vector2[]>();
        polylinePointsList=parsePolylines(svgContent);
        List<Vector2[]> polygonPointsList = new ArrayList<Vector2[]>();
        polygonPointsList=parsePolygons(svgContent);
        List<Vector2[]> rectPointsList = new ArrayList<Vector2[]>();
        rectPointsList=parseRects(svgContent);


        List<List<Vector2>> mergeBezierPoints = new ArrayList<List<Vector2>>();
        List<List<Vector2>> mergeLinePoints = new ArrayList<List<Vector2>>();
        List<List<Vector2>> mergePolylinePoints = new ArrayList<List<Vector2>>();
        List<List<Vector2>> mergePolygonPoints = new ArrayList<List<Vector2>>();
        List<List<Vector2>> mergeRectPoints = new ArrayList<List<Vector2>>();



        // A line is one two-point segment, so each line stroke holds 200 points.
        for (int i =0;i<linePointsList.size();i++){
            List<Vector2> linePoints= new ArrayList<Vector2>();
            List<Vector2> strokeLinePoints = new ArrayList<Vector2>();
            linePoints.add(linePointsList.get(i)[0]);
            linePoints.add(linePointsList.get(i)[1]);
            Vector2[] points=sampleBezier(linePoints);
            for(int j=0; j<points.length;j++){
                // Offsets are applied in place on the sampled copies, never on the parsed
                // endpoints.
                points[j].x -= X_OFFSET;
                points[j].x += getOffsetX();
                points[j].y += getOffsetY();
                strokeLinePoints.add(points[j]);
            }

            mergeLinePoints.add(strokeLinePoints);
        }

        // Only the first three polyline points are used, sampled as the two segments [0]-[1] and
        // [1]-[2], giving 400 points per polyline.
        for (int i =0;i<polylinePointsList.size();i++){
            List<Vector2> polylinePoints= new ArrayList<Vector2>();
            List<Vector2> strokePolylinePoints = new ArrayList<Vector2>();
            polylinePoints.add(polylinePointsList.get(i)[0]);
            polylinePoints.add(polylinePointsList.get(i)[1]);
            Vector2[] points=sampleBezier(polylinePoints);
            for(int j=0; j<points.length;j++){
                points[j].x -= X_OFFSET;
                points[j].x += getOffsetX();
                points[j].y += getOffsetY();
                strokePolylinePoints.add(points[j]);
            }
            // The list is cleared before reuse because sampleBezier appends its samples to the
            // list it is given.
            polylinePoints.clear();
            polylinePoints.add(polylinePointsList.get(i)[1]);
            polylinePoints.add(polylinePointsList.get(i)[2]);
            points=sampleBezier(polylinePoints);
            for(int j=0; j<points.length;j++){
                points[j].x -= X_OFFSET;
                points[j].x += getOffsetX();
                points[j].y += getOffsetY();
                strokePolylinePoints.add(points[j]);
            }
            mergePolylinePoints.add(strokePolylinePoints);
        }
        for (int i =0;i<polygonPointsList.size();i++){
            List<Vector2> polygonPoints= new ArrayList<Vector2>();
            List<Vector2> strokePolygonPoints = new ArrayList<Vector2>();
            // Polygon arrays end with a copy of their first point, so looping to length - 1
            // samples every edge including the closing one; a triangle gives 4 points, 3 edges and
            // 600 samples.
            for (int j =0;j<polygonPointsList.get(i).length-1;j++){
                polygonPoints.clear();
                polygonPoints.add(polygonPointsList.get(i)[j]);
                polygonPoints.add(polygonPointsList.get(i)[j+1]);
                Vector2[] points=sampleBezier(polygonPoints);
                for(int k=0; k<points.length;k++){
                    points[k].x -= X_OFFSET;
                    points[k].x += getOffsetX();
                    points[k].y += getOffsetY();
                    strokePolygonPoints.add(points[k]);
                }
            }
            mergePolygonPoints.add(strokePolygonPoints);
        }

        for (int i =0;i<rectPointsList.size();i++){
            List<Vector2> rectPoints= new ArrayList<Vector2>();
            List<Vector2> strokeRectPoints = new ArrayList<Vector2>();
            // Rect arrays hold five corners with the first repeated, so this yields four edges and
            // 800 samples.
            for (int j =0;j<rectPointsList.get(i).length-1;j++){
                rectPoints.clear();
                rectPoints.add(rectPointsList.get(i)[j]);
                rectPoints.add(rectPointsList.get(i)[j+1]);
                Vector2[] points=sampleBezier(rectPoints);
                for(int k=0; k<points.length;k++){
                    points[k].x -= X_OFFSET;
                    points[k].x += getOffsetX();
                    points[k].y += getOffsetY();
                    strokeRectPoints.add(points[k]);
                }
            }
            mergeRectPoints.add(strokeRectPoints);
        }


        // Clearing here keeps strokes from an earlier page from stacking with the new ones.
        pathPoints.clear();
        traceStrokes.clear();


        // For each path, every drawing command becomes a 2-point line (V, H, v, h) or a 4-point
        // cubic (C, c, S, s after linking); M contributes no points, only a starting position.
        for (int i=0; i<pathSegments.size(); i++){
            List<Vector2> strokePoints = new ArrayList<Vector2>();
            List<PathSegment> segments =pathSegments.get(i);
            for (int j=0;j<pathSegments.get(i).size();j++){
                PathSegment currentSeg=segments.get(j);
                if (!currentSeg.type.equals("M")){
                    List<Vector2> pointsList=new ArrayList<Vector2>();
                    pointsList.add(currentSeg.start);
                    // Both controls must be present to sample a cubic; otherwise only start and
                    // end are used.
                    if (currentSeg.control1!=null & currentSeg.control2!=null){
                        pointsList.add(currentSeg.control1);
                        pointsList.add(currentSeg.control2);
                    }
                    pointsList.add(currentSeg.end);
                    Vector2[] points=sampleBezier(pointsList);
                    for(int j2=0; j2<points.length;j2++){
                        points[j2].x -= X_OFFSET;
                        points[j2].x += getOffsetX();
                        points[j2].y += getOffsetY();
                        strokePoints.add(points[j2]);
                    }
                }

            }
            mergeBezierPoints.add(strokePoints);
        }

        List<Integer> mergeNumber= new ArrayList<Integer>();
        // The curve_type file holds one comma-separated row of type codes per trace number.
        String content = storyAsset.readText(storyAsset.getDirectory()+"/curve_type_" + storyId + ".txt");

        // Splitting on the platform line separator means a file whose breaks do not contain that
        // separator is read as a single row 0; trim removes a stray carriage return left at a
        // row's end.
        String[] lines=content.split(System.getProperty("line.separator"));
        String[] points=lines[traceNumber].trim().split(",");
        for (int j=0;j<points.length; j++){
            mergeNumber.add(new Integer(Integer.parseInt(points[j])));
        }
        // Each code removes the head of its type's list, so shapes of one type are taken in file
        // order. Example: row "0,1,0" gives the first path, the first line, then the second path.
        // A row asking for more shapes of a type than were parsed makes get(0) throw
        // IndexOutOfBoundsException; unknown codes are only logged.
        for (int i=0;i<mergeNumber.size();i++){
            if (mergeNumber.get(i).intValue()==TYPE_BEZIER){
                traceStrokes.add(mergeBezierPoints.get(0));
                mergeBezierPoints.remove(0);
            } else if(mergeNumber.get(i).intValue()==TYPE_LINE){
                traceStrokes.add(mergeLinePoints.get(0));
                mergeLinePoints.remove(0);
            } else if(mergeNumber.get(i).intValue()==TYPE_POLYLINE){
                traceStrokes.add(mergePolylinePoints.get(0));
                mergePolylinePoints.remove(0);
            } else if(mergeNumber.get(i).intValue()==TYPE_POLYGON){
                traceStrokes.add(mergePolygonPoints.get(0));
                mergePolygonPoints.remove(0);
            } else if(mergeNumber.get(i).intValue()==TYPE_RECT){
                traceStrokes.add(mergeRectPoints.get(0));
                mergeRectPoints.remove(0);
            } else{
                Gdx.app.log("PopupWriteWorld","error");
            }

        }

    }

    /**
     * Collects the d attribute of every <path element; each search resumes after the previous
     * attribute's closing quote, and the loop ends when indexOf returns -1.
     */
    private List<String> parsePaths(String svgContent) {
        String s = svgContent.replace("\n","").replace("\r","").replace("\t","");
        int index = 0;
        List<String> paths = new ArrayList<String>();
        index = s.indexOf("<path ", 0);

        while(index > 0) {
            int start = s.indexOf("d=\"", index) + "d=\"".length();
            int end = s.indexOf("\"", start);
            String path = s.substring(start, end);
            paths.add(path);
            index = end;
            index = s.indexOf("<path ", index);
        }
        return paths;
    }

    /**
     * Reads x1, y1, x2 and y2 of each <line element into a two-point array, searching each
     * attribute forward from the tag start.
     */
    private List<Vector2[]> parseLines(String svgContent) {
        List<Vector2[]> results = new ArrayList<Vector2[]>();
        String s = svgContent.replace("\n","").replace("\r","").replace("\t","");
        int index = 0;
        index = s.indexOf("<line ", 0);

        while(index > 0) {

            Vector2[] points= new Vector2[2];
            for(int i=0;i<points.length; i++){
                points[i]=new Vector2();
            }

            int start = s.indexOf("x1=\"", index) + "x1=\"".length();
            int end = s.indexOf("\"", start);
            String path = s.substring(start, end);

            points[0].x =Float.parseFloat(path);
            start = s.indexOf("y1=\"", index) + "y1=\"".length();
            end = s.indexOf("\"", start);
            path = s.substring(start, end);
            points[0].y =Float.parseFloat(path);
            start = s.indexOf("x2=\"", index) + "x2=\"".length();
            end = s.indexOf("\"", start);
            path = s.substring(start, end);
            points[1].x =Float.parseFloat(path);
            start = s.indexOf("y2=\"", index) + "y2=\"".length();
            end = s.indexOf("\"", start);
            path = s.substring(start, end);
            points[1].y =Float.parseFloat(path);

            results.add(points);

            index = end;
            index = s.indexOf("<line ", index);

        }
        // Logging only; the results are returned unchanged.
        for (int i=0;i<results.size();i++){
            for(int j=0;j<results.get(i).length;j++){
                Gdx.app.log("PopupWriteWorld","print line points :    "+results.get(i)[j]);
            }

        }
        return results;
    }

    /**
     * Reads the points attribute of each <polyline element; spaces are turned into commas, so "0,0
     * 10,5 20,0" splits into six numbers forming three points.
     */
    private List<Vector2[]> parsePolylines(String svgContent) {
        List<Vector2[]> results = new ArrayList<Vector2[]>();
        String s = svgContent.replace("\n","").replace("\r","").replace("\t","");
        int index = 0;
        index = s.indexOf("<polyline ", 0);

        while(index > 0) {
            // The array always holds three points; with fewer coordinate pairs the remaining
            // entries stay at (0,0).
            Vector2[] points= new Vector2[3];
            for(int i=0;i<points.length; i++){
                points[i]=new Vector2();
            }
            int start = s.indexOf("points=\"", index) + "points=\"".length();
            int end = s.indexOf("\"", start);
            String string = s.substring(start, end);
            String[] positions = string.replace(" ", ",").split(",");

            for (int i=0;i<positions.length/2;i++){
                points[i].x =Float.parseFloat(positions[2*i]);
                points[i].y =Float.parseFloat(positions[2*i+1]);
            }
            results.add(points);
            index = end;
            index = s.indexOf("<polyline ", index);

        }
        for (int i=0;i<results.size();i++){
            for(int j=0;j<results.get(i).length;j++){
                Gdx.app.log("PopupWriteWorld","print polyline points :    "+results.get(i)[j]);
            }

        }
        return results;
    }

    /**
     * Reads each <polygon points list and closes it: "0,0 10,0 10,10" gives six numbers, an array
     * of four, and a last entry that is a copy of (0,0).
     */
    private List<Vector2[]> parsePolygons(String svgContent) {
        List<Vector2[]> results = new ArrayList<Vector2[]>();
        String s = svgContent.replace("\n","").replace("\r","").replace("\t","");
        int index = 0;
        index = s.indexOf("<polygon ", 0);

        while(index > 0) {

            int start = s.indexOf("points=\"", index) + "points=\"".length();
            int end = s.indexOf("\"", start);
            String string = s.substring(start, end);

            String[] positions = string.replace(" ", ",").split(",");
            Vector2[] points= new Vector2[positions.length/2+1];
            for(int m=0;m<points.length; m++){
                points[m]=new Vector2();
            }

            for (int n=0;n<positions.length/2;n++){
                points[n].x =Float.parseFloat(positions[2*n]);
                points[n].y =Float.parseFloat(positions[2*n+1]);
            }
            points[positions.length/2]=points[0].cpy();
            results.add(points);

            index = end;
            index = s.indexOf("<polygon ", index);

        }
        for (int a=0;a<results.size();a++){
            for(int b=0;b<results.get(a).length;b++){
                Gdx.app.log("PopupWriteWorld","print polygon points :    "+results.get(a)[b]+"    "+a+"   "+b);
            }

        }
        return results;
    }

    /**
     * Reads x, y, width and height of each <rect and turns them into a closed five-point outline.
     * Example: x=10, y=20, width=30, height=40 gives (10,20), (10,60), (40,60), (40,20), (10,20).
     */
    private List<Vector2[]> parseRects(String svgContent) {
        List<Vector2[]> results = new ArrayList<Vector2[]>();
        String s = svgContent.replace("\n","").replace("\r","").replace("\t","");
        int index = 0;
        index = s.indexOf("<rect ", 0);

        while(index > 0) {
            Vector2[] points= new Vector2[2];
            for(int i=0;i<points.length; i++){
                points[i]=new Vector2();
            }
            int start = s.indexOf("x=\"", index)+"x=\"".length();
            int end = s.indexOf("\"", start);
            String path = s.substring(start, end);
            points[0].x =Float.parseFloat(path);
            start = s.indexOf("y=\"", index)+"y=\"".length();
            end = s.indexOf("\"", start);
            path = s.substring(start, end);
            points[0].y =Float.parseFloat(path);

            start = s.indexOf("width=\"", index)+"width=\"".length();
            end = s.indexOf("\"", start);
            path = s.substring(start, end);
            points[1].x =Float.parseFloat(path);
            start = s.indexOf("height=\"", index)+"height=\"".length();
            end = s.indexOf("\"", start);
            path = s.substring(start, end);
            points[1].y =Float.parseFloat(path);

            Vector2[] finalPoints= new Vector2[5];
            for(int j=0;j<finalPoints.length; j++){
                finalPoints[j]=new Vector2();
            }

            // Corners run along the x edge at y + height first, then across to x + width, then
            // back, ending on a copy of the first corner.
            finalPoints[0]=points[0].cpy();
            finalPoints[1].x=finalPoints[0].x;
            finalPoints[1].y=finalPoints[0].y+points[1].y;
            finalPoints[2].x=finalPoints[1].x+points[1].x;
            finalPoints[2].y=finalPoints[1].y;
            finalPoints[3].x=finalPoints[2].x;
            finalPoints[3].y=finalPoints[2].y-points[1].y;
            finalPoints[4]=finalPoints[0].cpy();

            results.add(finalPoints);

            index = end;
            index = s.indexOf("<rect ", index);


        }
        for (int m=0;m<results.size();m++){
            for(int n=0;n<results.get(m).length;n++){
                Gdx.app.log("PopupWriteWorld","print rect points :    "+results.get(m)[n]);
            }

        }
        return results;
    }

    /**
     * Splits a path's d string into command tokens and parses each in turn, so the list keeps the
     * string's command order; a space ends a token, and commands outside the pattern, such as
     * lowercase m or L, are skipped.
     */
    public List<PathSegment> parseSegments(String string) {
        List<PathSegment> segmentList = new ArrayList<PathSegment>();

        // each match is one command letter followed by its numbers, commas, dots and minus signs
        Pattern pattern = Pattern.compile("[McCsSVvHh][\\d,-.]*");
        Matcher matcher = pattern.matcher(string);

        while (matcher.find()) {
            String segment = matcher.group();
            segmentList.add(parseSegment(segment));
        }
        return segmentList;
    }

    /**
     * Turns one token into a PathSegment: the first character is the command, and every signed
     * number in the rest fills fields in order. Coordinates stay as written; relative ones are
     * resolved later by linkSegment.
     */
    private PathSegment parseSegment(String string) {

        List<Float> dataArray = new ArrayList<Float>();
        // match all the numbers
        Pattern numberPattern = Pattern.compile("[-]*[\\d.]+");
        Matcher numberMatcher = numberPattern.matcher(string);
        // Example: "c1.5-2,3,4,5,6" yields 1.5, -2, 3, 4, 5, 6; a token such as "1.2.3" fails
        // Float parsing and stops the collection there.
        while (numberMatcher.find()) {
            String dataS= numberMatcher.group();
            try {
                float data = Float.parseFloat(dataS);
                dataArray.add(data);
            }catch (NumberFormatException e){
                //the dataS is not valid string for float
                Gdx.app.log("PopupWriteWorld","the number is not valid");
                break;
            }
        }
        PathSegment seg= new PathSegment();
        seg.type=string.substring(0,1);
        // M keeps only end; C and c fill both controls and end from six numbers, S and s fill
        // control2 and end from four, and V, v, H, h set one axis of end. Too few numbers for the
        // command make dataArray.get throw.
        if (seg.type.equals("M")){
            seg.end=new Vector2(dataArray.get(0),dataArray.get(1));

        }else if (seg.type.equals("c")||seg.type.equals("C")) {
            seg.control1=new Vector2(dataArray.get(0),dataArray.get(1));
            seg.control2=new Vector2(dataArray.get(2),dataArray.get(3));
            seg.end=new Vector2(dataArray.get(4),dataArray.get(5));
        }else if (seg.type.equals("s")||seg.type.equals("S")){
            seg.control2=new Vector2(dataArray.get(0),dataArray.get(1));
            seg.end=new Vector2(dataArray.get(2),dataArray.get(3));
        } else if (seg.type.equals("V")||seg.type.equals("v")){
            // The other axis is left at 0 here and filled from the previous point in linkSegment.
            seg.end=new Vector2();
            seg.end.y=dataArray.get(0);
            seg.control1=null;
            seg.control2=null;
        }else if (seg.type.equals("H")||seg.type.equals("h")){
            seg.end=new Vector2();
            seg.end.x=dataArray.get(0);
            seg.control1=null;
            seg.control2=null;
        }else {
                Gdx.app.log("PopupWriteWorld","the curve type is not supported");
        }

        return seg;

    }

    /**
     * Resolves current against previous, whose end is already absolute because segments are linked
     * in order. Relative c and s are shifted by previous.end and renamed C and S; V and H take the
     * missing axis from the previous end; v and h add their offset to it. Then start is set to
     * previous.end, and each S gets control1 as the reflection of the previous control2 about that
     * point.
     */
    public void linkSegment(PathSegment previous,PathSegment current){
        if(current.type.equals("s")){
                current.type="S";
                // Example: previous end (10,10) and relative end (5,-2) give the absolute end
                // (15,8).
                current.end.add(previous.end);
                current.control2.add(previous.end);
        }
        if(current.type.equals("c")){
            current.type="C";
            current.end.add(previous.end);
            current.control2.add(previous.end);
            current.control1.add(previous.end);
        }
        if(current.type.equals("V")){
            current.start=previous.end.cpy();
            current.end.x=current.start.x;
        }
        if(current.type.equals("H")){
            current.start=previous.end.cpy();
            current.end.y=current.start.y;
        }
        if(current.type.equals("v")){
            current.start=previous.end.cpy();
            current.end.x=current.start.x;
            current.end.y=current.end.y+current.start.y;
        }
        if(current.type.equals("h")){
            current.start=previous.end.cpy();
            current.end.y=current.start.y;
            current.end.x=current.end.x+current.start.x;
        }

        // This assignment replaces the copies made above for V, H, v and h, so start shares the
        // previous segment's end object.
        current.start=previous.end;

        if (current.type.equals("S")){
            // Reflection 2 * end - control2: previous end (10,10) and control2 (6,8) give control1
            // (14,12). A relative s reaches this point already renamed S, so it is reflected too.
            current.control1=previous.end.cpy().scl(2).sub(previous.control2);
        }

    }

    /**
     * Evaluates a 2-, 3- or 4-point Bezier at 200 evenly spaced t values from 0 up to 0.995, so
     * the final endpoint itself is not in the result. Example: a line from (0,0) to (200,0) gives
     * x = 0, 1, ..., 199. Each returned point is a new copy.
     */
    public Vector2[] sampleBezier(List<Vector2> bezierPoints)
    {
        Vector2[] results = new Vector2[CURVE_SAMPLES];
        Vector2 tmp = new Vector2();
        Bezier<Vector2> lineBezier = new Bezier<Vector2>();
        if(bezierPoints.size()==2) {
            lineBezier = new Bezier<Vector2>(
                    new Vector2[]{bezierPoints.get(0), bezierPoints.get(1)});
        }else if(bezierPoints.size()==3) {
            lineBezier = new Bezier<Vector2>(
                    new Vector2[]{bezierPoints.get(0), bezierPoints.get(1), bezierPoints.get(2)});
        }else if(bezierPoints.size()==4){
            lineBezier = new Bezier<Vector2>(
                    new Vector2[]{bezierPoints.get(0), bezierPoints.get(1), bezierPoints.get(2), bezierPoints.get(3)});

        }else Gdx.app.log("PopupWriteWorld","error!   ");

        for(int i = 0; i < CURVE_SAMPLES; i++)
        {
            float t = (float) i * 1.0f / (float) CURVE_SAMPLES;
            lineBezier.valueAt(tmp, t);
            results[i] = tmp.cpy();
        }

        // The same array is recorded in curveSamples, and its points are appended to bezierPoints,
        // so a caller that reuses an input list must clear it first.
        curveSamples.add(results);
        for(int j=0;j<results.length;j++){
           bezierPoints.add(results[j]);
        }
        return results;
    }

    /**
     * Draws the traces as filled circles of radius 19.4 at each sample point, so 200 closely
     * spaced points per segment read as a thick line. The sprite batch is ended first because
     * ShapeRenderer draws on its own, and begun again at the end so the caller can keep using it.
     */
    private void drawTraces(Batch batch)
    {
        batch.end();


        // Blending is turned on so the colors' alpha is respected, and turned off again before the
        // batch resumes.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        final float radius = 19.4f;

        Color colorBlack = Color.valueOf("f2ab00");
        ShapeRenderer shapeRendererBlack =getShapeRenderer();
        shapeRendererBlack.setColor(colorBlack);
        shapeRendererBlack.begin(ShapeRenderer.ShapeType.Filled);
        // First pass: every stroke in the base color.
        for (int i=0;i<traceStrokes.size();i++){
            for (int j=0;j<traceStrokes.get(i).size();j++){
                shapeRendererBlack.circle(traceStrokes.get(i).get(j).x, traceStrokes.get(i).get(j).y, radius);

            }
        }

        shapeRendererBlack.end();

        Color colorFinish = Color.valueOf("3d2700");
        ShapeRenderer shapeRendererFinish = getShapeRenderer();
        shapeRendererFinish.setColor(colorFinish);

        shapeRendererFinish.begin(ShapeRenderer.ShapeType.Filled);

        // Second pass repaints strokes below the arrow's stroke index in the finish color; with
        // index 2, strokes 0 and 1 are drawn over. The index must not exceed the size of
        // traceStrokes.
        for(int i =0;i<arrowEntity.getStrokeIndex();i++){
            for(int j=0;j<traceStrokes.get(i).size();j++){
                shapeRendererFinish.circle(traceStrokes.get(i).get(j).x, traceStrokes.get(i).get(j).y, radius);
            }

        }

        shapeRendererFinish.end();

        Color colorWhite = Color.valueOf("3d2700");
        ShapeRenderer shapeRendererWhite = getShapeRenderer();
        shapeRendererWhite.setColor(colorWhite);

        shapeRendererWhite.begin(ShapeRenderer.ShapeType.Filled);

        // Third pass draws the first pointIndex entries of pathPoints, so pointIndex must stay
        // within that list's size.
        for(int i =0;i<pointIndex;i++){
            shapeRendererWhite.circle(pathPoints.get(i).x, pathPoints.get(i).y, radius);
        }

        shapeRendererWhite.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);

        batch.begin();
    }

    @Override
    public void render(Batch batch) {
        super.render(batch);
        if (!traceHidden){
            drawTraces(batch);
            // The arrow is drawn only when its visibility value is 0, the value resetArrow sets.
            if (arrowEntity.getVisibility() == 0) {
                arrowEntity.render(batch);
            }
        }
    }

    @Override
    public void update(float delta) {
        // advance a looping index over the stroke points
        strokeIndex += 8;
        // Wraps to zero once the step reaches the list size: with 20 points the index goes 0, 8,
        // 16, 0, and with an empty list it stays 0.
        if(strokeIndex >= pathPoints.size())
        {
            strokeIndex = 0;
        }

        super.update(delta);
    }

}
