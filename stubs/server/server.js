#!/usr/bin/env node
// STUB BACKEND: a stand-in for the app's own backend, for the tests and for the start under Robolectric.
// It is not the real service. One Node.js process on 127.0.0.1 keeps all data in memory, reseeded at each
// start, and serves: the REST API (homeapi/…, appapi/…), the load balancer (homeapi/getAppServer), the
// validation service (api/…), the boost/content JSON files of the CDN, the uploaded and seeded pictures,
// the city search of the places service, the socket.io realtime channel and the video signaling socket.
// It never contacts any other address.
//
//   node server.js [port]          (or PORT=…; default 8089; port 0 picks a free one and prints it)
//   QUIET=1 silences the request log; MAINTENANCE=1 makes updateCounterList report maintenance.
//
// Layout, everything on the one port (http://127.0.0.1:PORT/):
//   POST|GET /homeapi/<name>, /appapi/<name>   REST, form-encoded (x-www-form-urlencoded; lists as key[]),
//                                              also query parameters. Any path prefix before homeapi/appapi/api is ignored.
//   POST|GET /homeapi/getAppServer              load balancer: data.server = http://127.0.0.1:PORT/, data.chat = http://127.0.0.1:PORT
//   POST|GET /homeapi/resetRefund               the dev-host call at app start
//   GET      /homeapi/confirm?code=…            registration confirmation link; token in the MSDToken header
//   POST     /api/<name>                        validation service (get_app_*_packages, validate_app_order, get_msd_user)
//   GET      /boostlists/{boost|boostdev}/{g}_{CC}_20.json and /data/{boost|boostdev}/{g}_{CC}_20.json
//                                              boosted members of gender g (1 = male) in country CC: [{id:"…",rdid,pic:"//host/…"}]
//   GET      …/uploads/…/<file>                 pictures (userphoto, useralbumphoto, userchatphoto; an "S_" prefix is ignored)
//   POST     /1/places/query                    city search in the Algolia Places response shape (JSON body {query,…})
//   GET      /mails?to=…                        the mails the backend has "sent" (registration confirmations, password resets), for tests
//   GET      /reports                           the reports members have sent (appapi/reportUser), for tests
//   socket.io (path /socket.io/, Engine.IO v4):  namespace "/"      realtime channel (init, chat, typing, kiss, visit, action, calls …)
//                                                namespace "/vchat" video signaling (create or join, message); also accepted on "/"
//   homeapi/getVchatDomain answers http://127.0.0.1:PORT/vchat.
// Envelope: {"error":false,"data":…}; failure {"error":true,"data":<code>,"errortxt":<text>}.
// Seeded logins (see store.js): anna@example.com / secret1 (token "token-anna"), ben@example.com / secret2
// (token "token-ben", VIP, Facebook token "fb-token-ben"); blocked@example.com / secret3 → "Blocked";
// new@example.com / secret4 → "Registration" (confirmation link …/homeapi/confirm?code=confirm-dora);
// web@example.com / secret5 → "Website"; browsable members emma, sophie, lea, mia, felix, jonas, lukas,
// max @example.com, password "member". Facebook token "fb-token-new" (fresh@example.com) has no membership yet.
// An e-mail registration stays unconfirmed until the link of its mail (GET /mails) is opened.
'use strict';
const http = require('http');
const { Server } = require('socket.io');
const S = require('./store');
const api = require('./api');
const sockets = require('./sockets');

const HOST = '127.0.0.1';
const PORT = Number(process.argv[2] || process.env.PORT || 8089);
const log = (...a) => { if (process.env.QUIET !== '1') console.log(new Date().toISOString().slice(11, 19), ...a); };

S.seed();

function readBody(req, limit = 25 * 1024 * 1024) {
  return new Promise((resolve, reject) => {
    const parts = []; let size = 0;
    req.on('data', c => { size += c.length; if (size > limit) { reject(new Error('body too large')); req.destroy(); } else parts.push(c); });
    req.on('end', () => resolve(Buffer.concat(parts).toString('utf8')));
    req.on('error', reject);
  });
}
// query + form body -> params; "key[]" fields collect into an array under "key[]"
function params(url, req, body) {
  const p = {};
  const add = (k, v) => { if (k.endsWith('[]')) (p[k] = p[k] || []).push(v); else p[k] = v; };
  url.searchParams.forEach((v, k) => add(k, v));
  if (/json/.test(req.headers['content-type'] || '') || /^\s*\{/.test(body || '')) { try { Object.assign(p, JSON.parse(body || '{}')); } catch (e) { /* ignore */ } }
  else new URLSearchParams(body).forEach((v, k) => add(k, v));
  return p;
}
function send(res, status, body, headers = {}) {
  const data = Buffer.isBuffer(body) ? body : Buffer.from(typeof body === 'string' ? body : S.toJson(body));
  res.writeHead(status, Object.assign({ 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': data.length }, headers));
  res.end(data);
}

function boostList(g, cc, host) {
  return S.users().filter(u => S.isActive(u) && S.isBoosted(u) && String(u.gender) === g && u.country === cc.toUpperCase())
    .sort((a, b) => b.boostUntil - a.boostUntil).slice(0, 20)
    .map(u => ({ id: String(u.id), rdid: u.rdid, pic: u.picture ? `//${host}/uploads/userphoto/thumb/${u.picture}` : '' }));
}

const fold = s => String(s || '').normalize('NFD').replace(/[\u0300-\u036f]/g, '').toLowerCase().trim();
function places(p) {
  const q = fold(p.query), n = Math.min(Math.max(Number(p.hitsPerPage) || 20, 1), 50);
  const hits = !q ? [] : S.CITIES.filter(c => fold(c[0]).startsWith(q) || fold(c[0]).includes(q) || fold(c[1]).startsWith(q) || c[4].startsWith(q))
    .slice(0, n).map(([name, county, state, cc, zip, lat, lng]) => ({
      objectID: `${cc.toLowerCase()}-${fold(name).replace(/\W+/g, '-')}`, locale_names: [name], city: [name], county: [county],
      administrative: [state], country: S.COUNTRIES[cc][0], country_code: cc.toLowerCase(), postcode: [zip],
      _geoloc: { lat: S.dbl(lat), lng: S.dbl(lng) }, is_city: true, is_country: false, is_highway: false, is_popular: true, is_suburb: false,
      _tags: ['boundary/administrative', 'city', 'place/city', `country/${cc.toLowerCase()}`, 'source/stub'], importance: 16, admin_level: 15 }));
  return { hits, nbHits: hits.length, processingTimeMS: 1, params: `query=${encodeURIComponent(p.query || '')}&type=city`, query: String(p.query || '') };
}

async function route(req, res) {
  const host = `${HOST}:${server.address().port}`;
  const base = `http://${host}/`;
  const url = new URL(req.url, base);
  const path = decodeURIComponent(url.pathname);
  let m;
  if ((m = path.match(/\/(homeapi|appapi|api)\/([A-Za-z_]+)\/?$/))) {
    const p = params(url, req, await readBody(req));
    const headers = {};
    const ctx = { base, chat: base.slice(0, -1), vchat: base + 'vchat', log, header: (k, v) => { headers[k] = v; } };
    const r = api.handle(m[2], p, ctx);
    log(`${req.method} ${path} -> ${r.body.error ? 'error ' + r.body.data : 'ok'}`);
    return send(res, r.status, r.body, headers);
  }
  if ((m = path.match(/\/(boostlists|data)\/(boost|boostdev)\/(\d+)_([^/_]*)_20\.json$/))) return send(res, 200, boostList(m[3], m[4], host));
  if ((m = path.match(/\/1\/places\/query$/))) return send(res, 200, places(params(url, req, await readBody(req))));
  if ((m = path.match(/\/uploads\/.*?([^/]+)$/))) {
    const f = S.db.files.get(m[1]) || S.db.files.get(m[1].replace(/^S_/, ''));
    return f ? send(res, 200, f.buf, { 'Content-Type': f.type }) : send(res, 404, { error: true, data: 'file', errortxt: 'no such file' });
  }
  if (path === '/reports') return send(res, 200, { error: false, data: S.db.reports });
  if (path === '/mails') return send(res, 200, { error: false, data: S.db.mails.filter(x => !url.searchParams.get('to') || x.to === url.searchParams.get('to')) });
  if (path === '/') return send(res, 200, { error: false, data: { name: 'stub backend', base, endpoints: api.names.length, users: S.users().length } });
  send(res, 404, { error: true, data: 'path', errortxt: `nothing at ${path}` });
}

const server = http.createServer((req, res) => route(req, res).catch(e => { log(`[error] ${req.url}: ${e.message}`); if (!res.headersSent) send(res, 500, { error: true, data: 'server', errortxt: e.message }); }));
const io = new Server(server, { cors: { origin: false }, pingInterval: 25000, pingTimeout: 20000, maxHttpBufferSize: 10e6 });
sockets.attach(io, { log });
server.listen(PORT, HOST, () => {
  const base = `http://${HOST}:${server.address().port}/`;
  console.log(`stub backend listening on ${base} (socket.io on ${base.slice(0, -1)}, video signaling on ${base}vchat)`);
});
const stop = () => { io.close(); server.close(() => process.exit(0)); setTimeout(() => process.exit(0), 1000).unref(); };
process.on('SIGINT', stop); process.on('SIGTERM', stop);
