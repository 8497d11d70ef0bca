/*
 * Fetches a global high-score list over HTTP on a background thread that the constructor starts,
 * splits it into text entries, and draws them five per page over the game's menu background. run()
 * builds the response string and hands it to parseEntries, which fills the entries array that
 * paint reads. paint checks entries for null and for length, so it can draw before the download
 * finishes or after parsing fails. keyPressed flips between the two pages, or on a back key
 * returns the display to the game canvas. A failed download also switches back to the game canvas.
 */
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class HighScoreCanvas
	extends Canvas
	implements Runnable
{
	private String response;
	private HttpConnection connection;
	private int entryCount;
	String entries[];
    private Thread thread;
    private HouseFull2 game;
    private int screenWidth;
    private int screenHeight;
    /**
     * Only 0 or 1, since keyPressed wraps it at both ends; page 1 shows entries 5 to 9.
     */
    private int page = 0;
    private int centerAnchor = Graphics.VCENTER | Graphics.HCENTER;
    private int anchor = Graphics.TOP | Graphics.LEFT;
    
	public HighScoreCanvas(HouseFull2 houseFull2)
	{
		setFullScreenMode(true);
		game = houseFull2;
		screenHeight = game.screenHeight;
		screenWidth = game.screenWidth;
		
		thread = new Thread(this);
        thread.start();
		
	}
	
	// The entry count follows '{' at the end of the response; entries are separated by "~~".
	private void parseEntries()
	{
		try
		{
			// The count runs from just after '{' to the end of the response; for "A~~B~~{2" the
			// separators number 2, the count is min(2, 2) = 2, and the entries become "A" and "B".
			int firstPtr = response.indexOf('{') + 1;
			int lastPtr = response.length();
			int separators = 0;
			int pos = 0;
			while((pos = response.indexOf("~~", pos)) != -1)
			{
				separators++;
				pos += 2;
			}
			entryCount = Math.min(Integer.parseInt(response.substring(firstPtr,lastPtr)), separators);
			// A negative count gives an empty array instead of an exception; a non-numeric count
			// throws and leaves entries null, which paint tolerates.
			entries = new String[Math.max(entryCount, 0)];
			int count = 0;
			while(response.indexOf("~~") != -1)
			{
				firstPtr = 0;
				lastPtr = response.indexOf("~~");	
				entries[count] = response.substring(firstPtr, lastPtr);
				// Drops the entry just read and its separator so the next indexOf finds the
				// following entry.
				response = response.substring(response.indexOf("~~")+2);
				if(count<entryCount-1) count++;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

    public final void run()
    {
    	InputStream inputstream = null;
    	response = "";
    	int i = 0;
    	try
    	{
        	connection = (HttpConnection)Connector.open("http://www.scores.example/backend/globalhighscore1.asp?game="+game.gameId+"&series=N240_320");
        	inputstream = connection.openInputStream();
        	// Each byte read becomes one char, so the response is only correct for single-byte
        	// text.
        	while((i = inputstream.read()) != -1)
            {                
                response += (char)i;
            }
            parseEntries();
            System.out.println("str="+response);
                
    	}
    	catch(Exception e)
    	{
    		// On a failed download the player goes back to the game canvas, and the return skips
    		// parsing.
    		game.gameCanvas.setFullScreenMode(true);
    		try
    		{
    			game.display.setCurrent(game.gameCanvas);
    		}
    		catch(Exception ignored)
    		{}
            
            e.printStackTrace();
            return;
    	}
    	finally
    	{
    		if(inputstream != null)
            {
                try
                {
                    inputstream.close();
                }
                catch(Exception ignored) { }
            }
    		if(connection != null)
            {
                try
                {
                    connection.close();
                }
                catch(Exception ignored) { }
                connection = null;
            }
    	}
    }
    
	
	public final void paint(Graphics g)
	{
		g.drawImage(game.gameCanvas.menuBackground,0,0,anchor);
		game.boldFont.drawString(g, "Global Scorecard", screenWidth/2, 55, centerAnchor);
		
		for (int i=0; i<5; i++){
			if(i%2==0)
				g.setColor(0xcccccc);
			else
				g.setColor(0xffffff);
			
			// Rows are 15 pixels high and start at y 65 for i = 0, so i = 4 ends at y 140; row
			// colours alternate grey and white.
			g.fillRect(screenWidth/10, 60 + (i-1)*15 + 20, (screenWidth*8)/10, 15);
			int index = i+(page*5);
			if(entries != null && index < entries.length && entries[index] != null && !entries[index].equals("")) 
				game.boldFont.drawString(g, entries[index],screenWidth/2 ,60 + (i-1)*15 + 20 + 6,centerAnchor);
			
		}
		
		// The down arrow sits at screenHeight - 11 and the up arrow at screenHeight - 17, putting
		// the up arrow above the down one.
		drawArrow(g, 0, screenWidth /2, screenHeight-16+5);
		drawArrow(g, 1, screenWidth /2, screenHeight-22+5);
		game.boldFont.drawString(g, "Back(*)", 10, screenHeight-15, Graphics.TOP | Graphics.LEFT);
	}
	
	private static void drawArrow(Graphics g, int direction, int x, int y)
	{
		g.setColor(0xffffff);
		int j = 0;
		int k = 0;
		switch(direction)
		{
		default:
			break;

		case 0:
			// Direction 0 narrows from a 9-pixel line to one point, giving a downward arrow; k / 2
			// draws each row twice, so the arrow is 5 pixels tall.
			for(j = 8; j >= 0; j--, k++)
				g.drawLine(x - j / 2, y + k / 2, x + j / 2, y + k / 2);

			break;

		case 1:
			for(j = 0; j < 9; j++, k++)
				g.drawLine(x - j / 2, y + k / 2, x + j / 2, y + k / 2);

			break;
		}
	}
	
	protected final void showNotify()
	{
	}

	protected final void hideNotify()
	{
	}

    public final void keyPressed(int keyCode)
    {
    	// Digit keys keep their raw codes so they can match KEY_NUM2 and KEY_NUM8, while other
    	// keys are mapped to game actions.
    	int gameAction = keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9 ? keyCode : this.getGameAction(keyCode);
    	switch(gameAction){
        case Canvas.UP:
        case Canvas.KEY_NUM2:
        	page--;
        	if(page < 0) page = 1;
        	break;
        case Canvas.DOWN:
        case Canvas.KEY_NUM8:
        	page++;
        	if(page > 1) page = 0;
        	break;
        default:
        	if(keyCode == Canvas.KEY_STAR || keyCode==-6 || keyCode == 21 || keyCode == 6)
        	{
        		try
        		{
        			// Game state 2 and screen state 0 are set before the game canvas is shown
        			// again; an exception, such as a null connection, is swallowed.
        			HouseFull2.gameState = 2;
                    game.gameCanvas.screenState = 0;
                	game.gameCanvas.setFullScreenMode(true);
					game.display.setCurrent(game.gameCanvas);
					connection.close();
					
					if (thread != null) 
			            thread = null;
			            System.gc();
					
					
				} catch (Exception e) {
					
				}
        	}
                
    	}
    }
	
}
